/*
 * Inflates the item_talk_game row and returns a binding for its icon and label. Each child is
 * looked up by ID in turn. The first missing one ends the search with a NullPointerException
 * naming that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

/**
 * 图标和文字的组合布局
 */
public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    public IconTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView iconView,
            @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
      * Inflates item_talk_game; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here the parent only supplies layout params, and attachment is done by hand
        // below. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View rootView = inflater.inflate(R.layout.item_talk_game, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // break missingId leaves the block early and skips the return, so control only reaches the
        // throw when a lookup came back null.
        missingId: {
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new IconTextBinding((LinearLayout) rootView, iconView, labelText);
        }
        // id still holds the last ID tried. If icon_view is found but label_text is not, the
        // message names label_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
