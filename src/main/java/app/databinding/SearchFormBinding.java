/*
 * Holds eleven views of a form layout in final fields: a constraint-layout root, an EditText, a
 * progress bar, two text views, four SquareTextView options and two icon views. All are passed to
 * the constructor already built. With eleven positional arguments, the argument order alone
 * decides which view lands in which field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.SquareTextView;

public final class SearchFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final SquareTextView option1;

    @NonNull
    public final SquareTextView option2;

    @NonNull
    public final SquareTextView option3;

    @NonNull
    public final SquareTextView option4;

    /**
     * Typed AppCompatTextView, unlike iconRight, which is an AppCompatImageView.
     */
    @NonNull
    public final AppCompatTextView iconLeft;

    @NonNull
    public final TextView titleText;

    /**
     * Mapping is by position: closeView to iconRight, loadingBar to progressBar, descText to
     * statusText, firstTag through fourthTag to option1 through option4, actionButton to iconLeft
     * and labelText to titleText.
     */
    public SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText, @NonNull AppCompatImageView closeView,
                              @NonNull ProgressBar loadingBar, @NonNull TextView descText, @NonNull SquareTextView firstTag,
                              @NonNull SquareTextView secondTag, @NonNull SquareTextView thirdTag, @NonNull SquareTextView fourthTag,
                              @NonNull AppCompatTextView actionButton, @NonNull TextView labelText) {
        rootLayout = rootView;
        inputField = editText;
        iconRight = closeView;
        progressBar = loadingBar;
        statusText = descText;
        option1 = firstTag;
        option2 = secondTag;
        option3 = thirdTag;
        option4 = fourthTag;
        iconLeft = actionButton;
        titleText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
