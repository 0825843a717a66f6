/*
 * Holds references to the views of one card layout so callers can reach them without repeated
 * lookups: a card root, two AnchorMediaExampleView examples, six AnchorImageView photos and two
 * text views. Each reference is set once in the constructor and stays final. getRoot hands back
 * the card as the layout's top-level view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView;
import com.selvavo.app.ui.wo.widget.AnchorImageView;

public final class AnchorGridBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AnchorMediaExampleView photoExampleOne;

    @NonNull
    public final AnchorMediaExampleView photoExampleTwo;

    @NonNull
    public final AnchorImageView photoFive;

    @NonNull
    public final AnchorImageView photoFour;

    @NonNull
    public final AnchorImageView photoOne;

    @NonNull
    public final AnchorImageView photoSix;

    @NonNull
    public final AnchorImageView photoThree;

    @NonNull
    public final AnchorImageView photoTwo;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    /**
     * Parameters are positional and the photos arrive in the order five, four, one, six, three,
     * two, so callers must follow this order rather than numeric order. Each argument is stored
     * unchanged in the field of the same name.
     */
    public AnchorGridBinding(
            @NonNull MaterialCardView card,
            @NonNull AnchorMediaExampleView photoExampleOne,
            @NonNull AnchorMediaExampleView photoExampleTwo,
            @NonNull AnchorImageView photoFive,
            @NonNull AnchorImageView photoFour,
            @NonNull AnchorImageView photoOne,
            @NonNull AnchorImageView photoSix,
            @NonNull AnchorImageView photoThree,
            @NonNull AnchorImageView photoTwo,
            @NonNull TextView nameText,
            @NonNull TextView infoText
    ) {
        this.card = card;
        this.photoExampleOne = photoExampleOne;
        this.photoExampleTwo = photoExampleTwo;
        this.photoFive = photoFive;
        this.photoFour = photoFour;
        this.photoOne = photoOne;
        this.photoSix = photoSix;
        this.photoThree = photoThree;
        this.photoTwo = photoTwo;
        this.nameText = nameText;
        this.infoText = infoText;
    }

    /**
     * Returns the card given to the constructor as the top-level view of the layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
