/*
 * Holds the widgets of a ConstraintLayout that has a MaterialCardView, a MusicSearchView, a
 * TalkMusicListItemView and a title TextView, giving callers final references to each. The
 * constructor stores the supplied views without any lookup. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.talk.dialog.MusicSearchView;
import com.selvavo.app.ui.talk.dialog.TalkMusicListItemView;

public final class MusicSearchBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MusicSearchView searchView;

  @NonNull
  public final TalkMusicListItemView listItemView;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument goes into the field with the same name, in declaration order. No view is checked
   * or changed here.
   */
  public MusicSearchBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull MusicSearchView searchView,
      @NonNull TalkMusicListItemView listItemView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.searchView = searchView;
    this.listItemView = listItemView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
