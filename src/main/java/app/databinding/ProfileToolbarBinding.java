/*
 * Collects the views of a ConstraintLayout-rooted layout: a circular face image, three MoneyView
 * widgets, a NicknameView, a Toolbar and three TextViews named for live duration, viewers and user
 * ID. The constructor assigns each once and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.CircleImageView;
import com.selvavo.app.ui.call.widget.NicknameView;
import com.selvavo.app.ui.widget.MoneyView;

public final class ProfileToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CircleImageView ivFace;
    /**
     * moneyView, moneyView2 and moneyView3 are told apart only by their position in the
     * constructor; nothing else here distinguishes them.
     */
    @NonNull
    public final MoneyView moneyView;
    @NonNull
    public final MoneyView moneyView2;
    @NonNull
    public final MoneyView moneyView3;
    @NonNull
    public final NicknameView nicknameView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The three TextViews also share a type, so their constructor order must match tvLiveDuration,
     * tvLiveViewers, tvUserId or text lands in the wrong view.
     */
    @NonNull
    public final TextView tvLiveDuration;
    @NonNull
    public final TextView tvLiveViewers;
    @NonNull
    public final TextView tvUserId;

    public ProfileToolbarBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull CircleImageView ivFace,
                                 @NonNull MoneyView moneyView,
                                 @NonNull MoneyView moneyView2,
                                 @NonNull MoneyView moneyView3,
                                 @NonNull NicknameView nicknameView,
                                 @NonNull Toolbar toolbar,
                                 @NonNull TextView tvLiveDuration,
                                 @NonNull TextView tvLiveViewers,
                                 @NonNull TextView tvUserId) {
        this.rootLayout = rootLayout;
        this.ivFace = ivFace;
        this.moneyView = moneyView;
        this.moneyView2 = moneyView2;
        this.moneyView3 = moneyView3;
        this.nicknameView = nicknameView;
        this.toolbar = toolbar;
        this.tvLiveDuration = tvLiveDuration;
        this.tvLiveViewers = tvLiveViewers;
        this.tvUserId = tvUserId;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout rather than toolbar, so a caller that needs the Toolbar must use the
        // toolbar field.
        return rootLayout;
    }
}
