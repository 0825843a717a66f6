package com.fennonia.beauty.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

/**
 * Keeps at most one child CheckBox checked. Unlike a radio group, the checked box can be
 * unchecked, leaving checkedId at NO_ID.
 */
public class CheckGroup extends LinearLayout {

    @IdRes
    public int checkedId = View.NO_ID;
    public OnCheckedIdChangeListener checkedListener;

    /**
     * True while the group itself changes a child's checked state. CheckedChangeListener then
     * skips the resulting callback instead of recursing.
     */
    public boolean ignoreChange = false;

    public final CheckedChangeListener checkedChangeListener;
    public final HierarchyChangeListener hierarchyListener;


    public CheckGroup(Context context) {
        super(context);
        // Only this constructor forces vertical. The XML constructor keeps whatever orientation
        // the attributes give.
        setOrientation(LinearLayout.VERTICAL);
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyChangeListener();
        // Calls super directly because the override below would only store the listener as a
        // delegate and never install it.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyChangeListener();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }





    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A checked box added later wins. The previously checked box is unchecked with
        // ignoreChange set, then the new id is recorded and reported.
        if (child instanceof CheckBox) {
            final CheckBox button = (CheckBox) child;
            if (button.isChecked()) {
                ignoreChange = true;
                if (checkedId != View.NO_ID) {
                    setChildChecked(checkedId, false);
                }
                ignoreChange = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    /**
     * findViewById searches the whole subtree, not just direct children. A missing id or a
     * non-CheckBox match is ignored.
     */
    public final void setChildChecked(int checkedId, boolean checked) {
        View item = findViewById(checkedId);
        if (item != null && item instanceof CheckBox) {
            ((CheckBox)item).setChecked(checked);
        }
    }


    /**
     * <p>Records the checked check box id and notifies the listener. Does not
     * change the checked state of any child.</p>
     *
     * @param id the id of the checked check box, or -1 for none
     *
     * @see #getCheckedCheckBoxId()
     * @see #clearCheck()
     */
    private void setCheckedId(@IdRes int id) {
        // The listener fires even when id equals the current value.
        this.checkedId = id;
        if (checkedListener != null) {
            checkedListener.onCheckedIdChanged(this, id);
        }
    }



    /**
     * <p>Clears the selection. The checked check box is unchecked and
     * {@link #getCheckedCheckBoxId()} returns -1.</p>
     *
     * @see #getCheckedCheckBoxId()
     * @see #setOnCheckedChangeListener(OnCheckedIdChangeListener)
     */
    public final void clearCheck() {
        if (checkedId != View.NO_ID) {
            setChildChecked(checkedId, false);
        }
         setCheckedId(View.NO_ID);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // re-applies the checked state of the recorded check box
        if (checkedId != -1) {
            // ignoreChange suppresses the callback from setChecked, and setCheckedId then notifies
            // the listener exactly once.
            ignoreChange = true;
            setChildChecked(checkedId, true);
            ignoreChange = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Child add and remove events still reach the internal listener first, which wires each
     * CheckBox before forwarding.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.delegate = listener;
    }


    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * check box changed in this group.</p>
     */
    public interface OnCheckedIdChangeListener {
        /**
         * <p>Called when the checked check box has changed. When the
         * selection is cleared, checkedId is {@link View#NO_ID}.</p>
         *
         * @param group the group in which the checked check box has changed
         * @param checkedId the unique identifier of the newly checked check box
         */
        public void onCheckedIdChanged(CheckGroup group, @IdRes int checkedId);
    }

    /**
     * <p>A pass-through listener that wires up child check boxes and forwards
     * the events to the listener set by the user.</p>
     */
    public final class HierarchyChangeListener implements OnHierarchyChangeListener {
        public OnHierarchyChangeListener delegate;

        @Override
        public final void onChildViewAdded(View parent, View child) {
            // Only direct children are wired. Boxes nested deeper never report to the group.
            if (parent == CheckGroup.this) {
                if (child instanceof CheckBox) {
                    int id = child.getId();
                    // generates an id if it's missing
                    if (id == View.NO_ID) {
                        // The selection is tracked by id, so every box needs a unique one.
                        id = View.generateViewId();
                        child.setId(id);
                    }
                    ((CheckBox) child).setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public final void onChildViewRemoved(View parent, View child) {
            // Detaching stops a removed box from changing the group's selection.
            if (parent == CheckGroup.this && child instanceof CheckBox) {
                ((CheckBox) child).setOnCheckedChangeListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    public void setOnDispatchActionUpListener(OnDispatchActionUpListener listener) {

    }

    public interface OnDispatchActionUpListener {
    }

    public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes made by the group itself are skipped. This breaks the loop through
            // setChildChecked back into this method.
            if (ignoreChange) {
                return;
            }

            final int buttonId = buttonView.getId();
            ignoreChange = true;
            // Unchecks the previous box first so only one stays checked. Re-checking the same box
            // is left alone.
            if (checkedId != View.NO_ID && checkedId != buttonId) {
                setChildChecked(checkedId, false);
            }
            ignoreChange = false;
            // Example: with box A checked, checkedId is A. Unchecking A by hand sets it to NO_ID,
            // while checking B unchecks A and records B.
            setCheckedId(!isChecked ? View.NO_ID : buttonId );
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports this class name to accessibility services instead of LinearLayout's.
        return CheckGroup.class.getName();
    }

    public void setOnCheckedChangeListener(OnCheckedIdChangeListener onCheckedChangeListener) {
        checkedListener = onCheckedChangeListener;
    }

    @IdRes
    public int getCheckedCheckBoxId() {
        return checkedId;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }
}
