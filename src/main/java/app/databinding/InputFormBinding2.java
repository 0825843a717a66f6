/*
 * Collects the views of a ConstraintLayout form: a Toolbar, an editable AppCompatEditText, an
 * AppCompatCheckedTextView and two TextViews. The constructor assigns each argument to its final
 * field in declaration order, and getRoot returns the ConstraintLayout. A caller passes the views
 * in once, then reads input, toggles the checked view or sets labels through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds its own checked state, independent of the edit text's content.
     */
    @NonNull
    public final AppCompatCheckedTextView checkedText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    
    public InputFormBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatEditText editText,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatCheckedTextView checkedText,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.toolbar = toolbar;
        this.checkedText = checkedText;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
