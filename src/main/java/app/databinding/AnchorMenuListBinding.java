/*
 * Holds a MaterialCardView root and nine TextViews in public final fields, each set once by the
 * constructor, and getRoot returns the card as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the view_anchor_menu_list layout, built by AnchorMenuListView from the views it looks up.
 */
public final class AnchorMenuListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * No type difference separates the nine TextView fields, so code that attaches a handler per
   * entry must pick each one by field name.
   */
  @NonNull
  public final TextView backpack;

  @NonNull
  public final TextView beauty;

  @NonNull
  public final TextView family;

  @NonNull
  public final TextView giftHistory;

  @NonNull
  public final TextView guild;

  @NonNull
  public final TextView liveMusic;

  @NonNull
  public final TextView moment;

  @NonNull
  public final TextView propStore;

  @NonNull
  public final TextView settings;

  /**
   * All nine parameters after the root are TextViews, so their order is the sole link between an
   * argument and its field, and a swap compiles silently.
   */
  public AnchorMenuListBinding(@NonNull MaterialCardView rootView, @NonNull TextView backpack,
      @NonNull TextView beauty, @NonNull TextView family, @NonNull TextView giftHistory,
      @NonNull TextView guild, @NonNull TextView liveMusic, @NonNull TextView moment,
      @NonNull TextView propStore, @NonNull TextView settings) {
    this.rootView = rootView;
    this.backpack = backpack;
    this.beauty = beauty;
    this.family = family;
    this.giftHistory = giftHistory;
    this.guild = guild;
    this.liveMusic = liveMusic;
    this.moment = moment;
    this.propStore = propStore;
    this.settings = settings;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
