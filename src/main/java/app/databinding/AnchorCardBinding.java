/*
 * Holds direct references to the views of a card whose root is a MaterialCardView: two
 * AnchorMediaExampleView panes, six AnchorImageView slots and a title and subtitle text. Callers
 * build it once with every view already found, then read the public final fields. getRoot hands
 * back the card so it can be placed in a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView;
import com.selvavo.app.ui.wo.widget.AnchorImageView;

public final class AnchorCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final AnchorMediaExampleView mediaLeft;

    @NonNull
    public final AnchorMediaExampleView mediaRight;

    @NonNull
    public final AnchorImageView imageOne;

    @NonNull
    public final AnchorImageView imageTwo;

    @NonNull
    public final AnchorImageView imageThree;

    @NonNull
    public final AnchorImageView imageFour;

    @NonNull
    public final AnchorImageView imageFive;

    @NonNull
    public final AnchorImageView imageSix;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments of the same type are told apart only by position. Passing mediaRight before
     * mediaLeft, or reordering the six images, still compiles but swaps which view each field
     * names.
     */
    public AnchorCardBinding(
            @NonNull MaterialCardView rootView,
            @NonNull AnchorMediaExampleView mediaLeft,
            @NonNull AnchorMediaExampleView mediaRight,
            @NonNull AnchorImageView imageOne,
            @NonNull AnchorImageView imageTwo,
            @NonNull AnchorImageView imageThree,
            @NonNull AnchorImageView imageFour,
            @NonNull AnchorImageView imageFive,
            @NonNull AnchorImageView imageSix,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.mediaLeft = mediaLeft;
        this.mediaRight = mediaRight;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the card stored at construction, so anything done through it acts on the same
        // view as rootView.
        return rootView;
    }
}
