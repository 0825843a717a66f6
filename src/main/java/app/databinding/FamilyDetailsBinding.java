/*
 * Gathers the views of a screen built on a ConstraintLayout root: seven custom family-detail
 * section views plus a back image, a ProgressBar and a Toolbar. Each reference is set once in the
 * constructor and is final, so an instance cannot be re-pointed at other views; a new inflation
 * needs a new instance. getRoot returns the ConstraintLayout for whatever hosts the screen.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.five.family.widget.FamilyDetailsBtnView;
import com.selvavo.app.ui.five.family.widget.FamilyDetailsExclusiveView;
import com.selvavo.app.ui.five.family.widget.FamilyDetailsHonorView;
import com.selvavo.app.ui.five.family.widget.FamilyDetailsInfoView;
import com.selvavo.app.ui.five.family.widget.FamilyDetailsIntroductionView;
import com.selvavo.app.ui.five.family.widget.FamilyDetailsMembersView;
import com.selvavo.app.ui.five.family.widget.FamilyDetailsSilverWealthView;

public final class FamilyDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FamilyDetailsBtnView btnView;
    @NonNull
    public final FamilyDetailsExclusiveView exclusiveView;
    @NonNull
    public final FamilyDetailsHonorView honorView;
    @NonNull
    public final FamilyDetailsInfoView infoView;
    @NonNull
    public final FamilyDetailsIntroductionView introductionView;
    @NonNull
    public final FamilyDetailsMembersView membersView;
    @NonNull
    public final FamilyDetailsSilverWealthView silverWealthView;
    @NonNull
    public final AppCompatImageView backImage;
    /**
     * Visibility of progressBar is not set here; any show or hide logic lives with the code that
     * holds this binding.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;

    public FamilyDetailsBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull FamilyDetailsBtnView btnView,
                                @NonNull FamilyDetailsExclusiveView exclusiveView,
                                @NonNull FamilyDetailsHonorView honorView,
                                @NonNull FamilyDetailsInfoView infoView,
                                @NonNull FamilyDetailsIntroductionView introductionView,
                                @NonNull FamilyDetailsMembersView membersView,
                                @NonNull FamilyDetailsSilverWealthView silverWealthView,
                                @NonNull AppCompatImageView backImage,
                                @NonNull ProgressBar progressBar,
                                @NonNull Toolbar toolbar) {
        // All eleven arguments are copied straight into fields with no null checks or view
        // lookups, so a null passed in surfaces only when that field is later used.
        this.rootLayout = rootLayout;
        this.btnView = btnView;
        this.exclusiveView = exclusiveView;
        this.honorView = honorView;
        this.infoView = infoView;
        this.introductionView = introductionView;
        this.membersView = membersView;
        this.silverWealthView = silverWealthView;
        this.backImage = backImage;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root layout, not the Toolbar or any section view.
        return rootLayout;
    }
}
