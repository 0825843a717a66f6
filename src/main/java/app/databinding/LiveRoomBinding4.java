/*
 * Holds the sixteen child views of a ConstraintLayout room screen as public final fields. They
 * range from the top bar, messages, gifts and banner to game, join-animation and half-screen web
 * widgets. The single constructor takes the root first and then each child in field order,
 * assigning each once, so a caller must supply all seventeen views in that order. getRoot returns
 * the ConstraintLayout, which is the view that gets attached.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.fennonia.beauty.widget.FaceUnityView;
import com.selvavo.app.ui.live.widget.LiveGiftView;
import com.selvavo.app.ui.live.widget.LiveIncomeView;
import com.selvavo.app.ui.live.widget.LiveMessageView;
import com.selvavo.app.ui.live.widget.LiveTopView;
import com.selvavo.app.ui.live.widget.LiveWishGoalView;
import com.selvavo.app.ui.talk.room.widget.CarJoinAnimView;
import com.selvavo.app.ui.talk.room.widget.TalkGameView;
import com.selvavo.app.ui.talk.widget.LiveBannerView;
import com.selvavo.app.ui.talk.widget.LuckyGiftView;
import com.selvavo.app.ui.talk.widget.RoomJoinView;
import com.selvavo.app.ui.talk.widget.WebHalfScreenView;

public final class LiveRoomBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CarJoinAnimView carJoinAnim;
    @NonNull
    public final MaterialCardView card;
    /**
     * Like every field here, faceUnity is set once in the constructor and never reassigned.
     */
    @NonNull
    public final FaceUnityView faceUnity;
    @NonNull
    public final LiveBannerView liveBanner;
    @NonNull
    public final LiveGiftView liveGift;
    @NonNull
    public final LiveIncomeView liveIncome;
    @NonNull
    public final LiveMessageView liveMessage;
    @NonNull
    public final LiveTopView liveTop;
    @NonNull
    public final LiveWishGoalView liveWishGoal;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LuckyGiftView luckyGift;
    @NonNull
    public final RoomJoinView roomJoin;
    @NonNull
    public final TalkGameView talkGame;
    @NonNull
    public final TextView title;
    /**
     * Typed as plain View rather than a subclass, so only generic View operations such as
     * visibility or background apply to it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final WebHalfScreenView webHalfScreen;
    
    /**
     * Arguments arrive in field order, root first, and each is stored once. The binding never
     * re-reads the hierarchy, so views removed or replaced later leave these references pointing
     * at the original objects.
     */
    public LiveRoomBinding4(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CarJoinAnimView carJoinAnim,
            @NonNull MaterialCardView card,
            @NonNull FaceUnityView faceUnity,
            @NonNull LiveBannerView liveBanner,
            @NonNull LiveGiftView liveGift,
            @NonNull LiveIncomeView liveIncome,
            @NonNull LiveMessageView liveMessage,
            @NonNull LiveTopView liveTop,
            @NonNull LiveWishGoalView liveWishGoal,
            @NonNull LinearLayout infoLayout,
            @NonNull LuckyGiftView luckyGift,
            @NonNull RoomJoinView roomJoin,
            @NonNull TalkGameView talkGame,
            @NonNull TextView title,
            @NonNull View divider,
            @NonNull WebHalfScreenView webHalfScreen) {
        this.rootLayout = rootLayout;
        this.carJoinAnim = carJoinAnim;
        this.card = card;
        this.faceUnity = faceUnity;
        this.liveBanner = liveBanner;
        this.liveGift = liveGift;
        this.liveIncome = liveIncome;
        this.liveMessage = liveMessage;
        this.liveTop = liveTop;
        this.liveWishGoal = liveWishGoal;
        this.infoLayout = infoLayout;
        this.luckyGift = luckyGift;
        this.roomJoin = roomJoin;
        this.talkGame = talkGame;
        this.title = title;
        this.divider = divider;
        this.webHalfScreen = webHalfScreen;
    }
    
    /**
     * Only rootLayout is returned; the other sixteen views are reached through their fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
