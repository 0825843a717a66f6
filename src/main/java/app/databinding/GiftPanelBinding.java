/*
 * Holds final references to every view of a ConstraintLayout-rooted panel: nested containers,
 * widgets from the gift package, a MoneyView, images, texts, a ProgressBar, a TabLayout and a
 * ViewPager. The constructor only assigns fields, and getRoot returns rootLayout. The TabLayout
 * and ViewPager are held side by side, and nothing here connects them, so any linking between tabs
 * and pages happens in the code that uses this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvavo.app.ui.gift.GiftChooseNumView;
import com.selvavo.app.ui.gift.GiftLuckyHintView;
import com.selvavo.app.ui.gift.GiftRoomTargetView;
import com.selvavo.app.ui.widget.MoneyView;

public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout countContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final GiftChooseNumView chooseNumView;

  @NonNull
  public final GiftLuckyHintView luckyHintView;

  @NonNull
  public final GiftRoomTargetView roomTargetView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter frameContainer is stored in the field countContainer, and every other parameter
   * fills the field of the same name. Several parameters share a type (three ConstraintLayouts,
   * two ImageViews, three TextViews), so position is the only thing tying each view to its field,
   * and a swap compiles without complaint.
   */
  public GiftPanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout relativeContainer,
      @NonNull ConstraintLayout panel, @NonNull GiftChooseNumView chooseNumView,
      @NonNull GiftLuckyHintView luckyHintView, @NonNull GiftRoomTargetView roomTargetView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull MoneyView moneyView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout bottomBar,
      @NonNull TabLayout tabLayout, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.countContainer = frameContainer;
    this.relativeContainer = relativeContainer;
    this.panel = panel;
    this.chooseNumView = chooseNumView;
    this.luckyHintView = luckyHintView;
    this.roomTargetView = roomTargetView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.moneyView = moneyView;
    this.progressBar = progressBar;
    this.bottomBar = bottomBar;
    this.tabLayout = tabLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // getRoot returns rootLayout rather than either of the other ConstraintLayout fields, panel or
    // bottomBar.
    return rootLayout;
  }
}
