/*
 * Wraps a RelativeLayout root together with an AppCompatEditText and an ImageView, kept as final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * 文本输入布局
 */
public final class EditInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final ImageView clearIcon;

    /**
     * Stores the views unchanged. No click or text behaviour is attached to clearIcon or
     * inputField here, so the caller must wire that up.
     */
    public EditInputBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText editText, @NonNull ImageView iconView) {
        rootLayout = rootView;
        inputField = editText;
        clearIcon = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
