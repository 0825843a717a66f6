/*
 * Keeps references to a form made of a ButtonView, two AppCompatEditText inputs, a Toolbar and an
 * AppCompatCheckedTextView under a ConstraintLayout root. Callers read the entered text from
 * phoneInput and codeInput and the checked state from agreeCheck through these fields, and getRoot
 * returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class LoginFormBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ButtonView button;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatCheckedTextView agreeCheck;

    /**
     * phoneInput and codeInput share a type, so passing them in swapped order compiles but
     * exchanges the two fields.
     */
    public LoginFormBinding3(@NonNull ConstraintLayout root,
            @NonNull ButtonView button,
            @NonNull AppCompatEditText phoneInput,
            @NonNull AppCompatEditText codeInput,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatCheckedTextView agreeCheck) {
        this.root = root;
        this.button = button;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.toolbar = toolbar;
        this.agreeCheck = agreeCheck;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
