package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.center.widget.AnchorMediaExampleView;
import com.selvavo.app.ui.wo.widget.AnchorImageView;

/**
 * Six AnchorImageView fields, imageD through imageI, and two AnchorMediaExampleView fields share
 * types. The constructor relies on argument position alone to tell them apart.
 */
public final class AnchorGridBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AnchorMediaExampleView mediaA;

    @NonNull
    public final AnchorMediaExampleView mediaB;

    @NonNull
    public final AnchorImageView imageD;

    @NonNull
    public final AnchorImageView imageE;

    @NonNull
    public final AnchorImageView imageF;

    @NonNull
    public final AnchorImageView imageG;

    @NonNull
    public final AnchorImageView imageH;

    @NonNull
    public final AnchorImageView imageI;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    public AnchorGridBinding(
            @NonNull MaterialCardView card,
            @NonNull AnchorMediaExampleView mediaA,
            @NonNull AnchorMediaExampleView mediaB,
            @NonNull AnchorImageView imageD,
            @NonNull AnchorImageView imageE,
            @NonNull AnchorImageView imageF,
            @NonNull AnchorImageView imageG,
            @NonNull AnchorImageView imageH,
            @NonNull AnchorImageView imageI,
            @NonNull TextView nameText,
            @NonNull TextView infoText
    ) {
        this.card = card;
        this.mediaA = mediaA;
        this.mediaB = mediaB;
        this.imageD = imageD;
        this.imageE = imageE;
        this.imageF = imageF;
        this.imageG = imageG;
        this.imageH = imageH;
        this.imageI = imageI;
        this.nameText = nameText;
        this.infoText = infoText;
    }

    /**
     * The card is the root, so callers reach the grid images only through their fields.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
