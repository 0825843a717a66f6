/*
 * Wraps a LinearLayout root around one UserDialogCpView and exposes both through final fields;
 * getRoot returns the LinearLayout so it can serve as dialog content.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.cp.view.UserDialogCpView;

/**
 * Only one child view is held, so all dialog content work goes through cpView.
 */
public final class CpDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final UserDialogCpView cpView;

    public CpDialogBinding(@NonNull LinearLayout rootView, @NonNull UserDialogCpView cpView) {
        this.rootView = rootView;
        this.cpView = cpView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
