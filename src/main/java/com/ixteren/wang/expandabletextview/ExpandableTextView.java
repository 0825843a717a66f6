/*
 * Stacks a content TextView and a toggle TextView below it; the toggle appears only when the text
 * needs more than MAX_COLLAPSED_LINES lines. setText shows the text unclamped, then after layout
 * counts the lines to set tooLong. updateState derives the toggle's visibility and label and the
 * content's max lines from tooLong and collapsed. Tapping the toggle flips collapsed, reapplies
 * the state and notifies the listener with the new expanded flag.
 */
package com.ixteren.wang.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 可展开的文本：超过 MAX_COLLAPSED_LINES 行时折叠，点击“更多 / 收起”切换
 */
public class ExpandableTextView extends LinearLayout {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView toggleView;
    /**
     * Kept across plain setText calls, so new text opens in the same collapsed or expanded state.
     */
    private boolean collapsed = true;
    /**
     * Set only by the post-layout line count, so it describes the previous text until that
     * callback runs.
     */
    private boolean tooLong = false;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setGravity(Gravity.START);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(v -> {
            // The listener receives the expanded flag, the inverse of collapsed.
            collapsed = !collapsed;
            updateState();
            if (listener != null) listener.onExpandStateChanged(contentView, !collapsed);
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        setText(text, collapsed);
    }

    /**
     * @param isCollapsed 是否折叠显示
     */
    public void setText(@Nullable CharSequence text, boolean isCollapsed) {
        collapsed = isCollapsed;
        contentView.setText(text);
        // Null or empty text hides the whole view, toggle included.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        // Lifts any earlier clamp so getLineCount reports the full line count of the new text.
        contentView.setMaxLines(Integer.MAX_VALUE);
        // 布局后才知道行数
        contentView.post(() -> {
            // Example: 6 lines is more than 4, so tooLong is true; collapsed text is clamped to 4
            // lines and the toggle shows More.
            tooLong = contentView.getLineCount() > MAX_COLLAPSED_LINES;
            updateState();
        });
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    private void updateState() {
        toggleView.setVisibility(tooLong ? VISIBLE : GONE);
        // Short text is never clamped, whatever collapsed holds.
        contentView.setMaxLines(tooLong && collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "More" : "Less");
    }
}
