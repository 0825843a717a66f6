/*
 * Collects the views of one layout into a single holder. It holds a ConstraintLayout root, a
 * second ConstraintLayout, a MaterialCardView, a Toolbar, four TextViews and six app-specific
 * widgets. All fourteen references come through the constructor and are fixed in final fields, so
 * the holder stays tied to one view tree; getRoot returns that tree's root. The binding keeps no
 * values of its own. Any state of these widgets lives in the views and is seen by anyone else
 * holding them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.im.ui.widget.IMRightMenuView;
import com.selvavo.app.im.ui.widget.ImEventView;
import com.selvavo.app.im.ui.widget.LiveStatusView;
import com.selvavo.app.ui.message.fandom.widget.FandomGroupAlbumView;
import com.selvavo.app.ui.moment.widget.MomentImView;
import com.selvavo.app.ui.talk.widget.GameLargeWinView;

/**
 * Binding for the activity_custom_conversation layout, built by CustomConversationActivity from the views it looks up.
 */
public final class CustomConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout separate from rootView. Because both have the same type, the constructor's
   * first two arguments can be swapped without a compile error.
   */
  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final MaterialCardView cvNotifyView;

  @NonNull
  public final FandomGroupAlbumView fandomGroupAlbumView;

  @NonNull
  public final GameLargeWinView gameLargeWinView;

  @NonNull
  public final ImEventView imEventView;

  @NonNull
  public final IMRightMenuView imRightMenuView;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final MomentImView momentImView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopNotify;

  /**
   * Takes fourteen parameters: the root first, then the rest in alphabetical order of field name.
   * Neighbours of different types catch most slips at compile time. The four TextViews at the end,
   * however, can be swapped silently.
   */
  public CustomConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull MaterialCardView cvNotifyView,
      @NonNull FandomGroupAlbumView fandomGroupAlbumView,
      @NonNull GameLargeWinView gameLargeWinView, @NonNull ImEventView imEventView,
      @NonNull IMRightMenuView imRightMenuView, @NonNull LiveStatusView liveStatusView,
      @NonNull MomentImView momentImView, @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull TextView tvTopNotify) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.cvNotifyView = cvNotifyView;
    this.fandomGroupAlbumView = fandomGroupAlbumView;
    this.gameLargeWinView = gameLargeWinView;
    this.imEventView = imEventView;
    this.imRightMenuView = imRightMenuView;
    this.liveStatusView = liveStatusView;
    this.momentImView = momentImView;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTopNotify = tvTopNotify;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
