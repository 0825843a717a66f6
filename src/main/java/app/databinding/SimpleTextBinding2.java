/*
 * Binds a LinearLayout root to one TextView, exposed as textView, with getRoot returning the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    // layout 参数不保存为字段
    public SimpleTextBinding2(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layout,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first LinearLayout argument, never the second one passed to the constructor.
        return rootView;
    }
}
