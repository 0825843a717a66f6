/*
 * Holds forty-one view references for one layout in public final fields, all passed to a single
 * constructor and stored without checks. By type they are four card views, fifteen image views,
 * seven linear layouts and one relative layout, four MoneyView instances and six text views. There
 * are also a FrameLayout, a Toolbar and a nested ConstraintLayout besides the root. Callers reach
 * every view through these fields, and getRoot returns the root ConstraintLayout as the View to
 * display.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.widget.MoneyView;

/**
 * Binding for the activity_live_setting layout, built by LiveSettingActivity from the views it looks up.
 */
public final class ActivityLiveSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout beside the root, and getRoot returns rootView, not this one.
   */
  @NonNull
  public final ConstraintLayout clLiveBottom;

  /**
   * The four MaterialCardView fields that follow share one type, so their constructor arguments
   * must keep this order.
   */
  @NonNull
  public final MaterialCardView cv1v1Coin;

  @NonNull
  public final MaterialCardView cvCoinSet;

  @NonNull
  public final MaterialCardView cvLiveCallGift;

  @NonNull
  public final MaterialCardView cvWishSet;

  @NonNull
  public final FrameLayout flUpload;

  @NonNull
  public final ImageView ivBeauty;

  /**
   * ivCoinArrowOff and ivCoinArrowOn, like the wish arrow pair below, are separate ImageViews.
   * This class does not link their visibility, so any pairing is up to the caller.
   */
  @NonNull
  public final ImageView ivCoinArrowOff;

  @NonNull
  public final ImageView ivCoinArrowOn;

  @NonNull
  public final ImageView ivCoinIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLiveCallGift;

  @NonNull
  public final ImageView ivLiveLevel;

  @NonNull
  public final ImageView ivResetCover;

  /**
   * The four ivSwitch fields are plain ImageViews and no on or off state is stored here, so a
   * caller keeps any toggle state itself.
   */
  @NonNull
  public final ImageView ivSwitch1v1;

  @NonNull
  public final ImageView ivSwitchCoin;

  @NonNull
  public final ImageView ivSwitchLiveCall;

  @NonNull
  public final ImageView ivSwitchWish;

  @NonNull
  public final ImageView ivWishArrowOff;

  @NonNull
  public final ImageView ivWishArrowOn;

  @NonNull
  public final ImageView ivWishGift;

  /**
   * liveCallGift is a MoneyView even without the money prefix the other three carry, so code that
   * gathers every MoneyView must include it by name.
   */
  @NonNull
  public final MoneyView liveCallGift;

  @NonNull
  public final LinearLayout llCoinSwitch;

  @NonNull
  public final LinearLayout llCoinView;

  @NonNull
  public final LinearLayout llLiveCall;

  @NonNull
  public final LinearLayout llLiveCallCoin;

  /**
   * llSwitch1v1 is declared RelativeLayout, unlike the LinearLayout fields around it, so
   * LinearLayout methods such as setOrientation are not available on it.
   */
  @NonNull
  public final RelativeLayout llSwitch1v1;

  @NonNull
  public final LinearLayout llSwitchLiveCall;

  @NonNull
  public final LinearLayout llWishGift;

  @NonNull
  public final LinearLayout llWishSwitch;

  /**
   * moneyCoinView, moneyView1v1 and moneyWishView share the MoneyView type with liveCallGift, and
   * all four are positional in the constructor.
   */
  @NonNull
  public final MoneyView moneyCoinView;

  @NonNull
  public final MoneyView moneyView1v1;

  @NonNull
  public final MoneyView moneyWishView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinTitle;

  @NonNull
  public final TextView tvIncomeRate;

  @NonNull
  public final TextView tvLiveCallTime;

  @NonNull
  public final TextView tvOpenLive;

  @NonNull
  public final TextView tvSwitch1v1;

  @NonNull
  public final TextView tvWishTitle;

  /**
   * With fifteen ImageView and seven LinearLayout parameters, the compiler cannot catch a
   * misplaced argument, so each position must match the field it is stored into below.
   */
  public ActivityLiveSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveBottom, @NonNull MaterialCardView cv1v1Coin,
      @NonNull MaterialCardView cvCoinSet, @NonNull MaterialCardView cvLiveCallGift,
      @NonNull MaterialCardView cvWishSet, @NonNull FrameLayout flUpload,
      @NonNull ImageView ivBeauty, @NonNull ImageView ivCoinArrowOff,
      @NonNull ImageView ivCoinArrowOn, @NonNull ImageView ivCoinIcon, @NonNull ImageView ivCover,
      @NonNull ImageView ivLiveCallGift, @NonNull ImageView ivLiveLevel,
      @NonNull ImageView ivResetCover, @NonNull ImageView ivSwitch1v1,
      @NonNull ImageView ivSwitchCoin, @NonNull ImageView ivSwitchLiveCall,
      @NonNull ImageView ivSwitchWish, @NonNull ImageView ivWishArrowOff,
      @NonNull ImageView ivWishArrowOn, @NonNull ImageView ivWishGift,
      @NonNull MoneyView liveCallGift, @NonNull LinearLayout llCoinSwitch,
      @NonNull LinearLayout llCoinView, @NonNull LinearLayout llLiveCall,
      @NonNull LinearLayout llLiveCallCoin, @NonNull RelativeLayout llSwitch1v1,
      @NonNull LinearLayout llSwitchLiveCall, @NonNull LinearLayout llWishGift,
      @NonNull LinearLayout llWishSwitch, @NonNull MoneyView moneyCoinView,
      @NonNull MoneyView moneyView1v1, @NonNull MoneyView moneyWishView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCoinTitle, @NonNull TextView tvIncomeRate,
      @NonNull TextView tvLiveCallTime, @NonNull TextView tvOpenLive, @NonNull TextView tvSwitch1v1,
      @NonNull TextView tvWishTitle) {
    // Assignments run in declaration order, and each field is set exactly once, as final requires.
    this.rootView = rootView;
    this.clLiveBottom = clLiveBottom;
    this.cv1v1Coin = cv1v1Coin;
    this.cvCoinSet = cvCoinSet;
    this.cvLiveCallGift = cvLiveCallGift;
    this.cvWishSet = cvWishSet;
    this.flUpload = flUpload;
    this.ivBeauty = ivBeauty;
    this.ivCoinArrowOff = ivCoinArrowOff;
    this.ivCoinArrowOn = ivCoinArrowOn;
    this.ivCoinIcon = ivCoinIcon;
    this.ivCover = ivCover;
    this.ivLiveCallGift = ivLiveCallGift;
    this.ivLiveLevel = ivLiveLevel;
    this.ivResetCover = ivResetCover;
    this.ivSwitch1v1 = ivSwitch1v1;
    this.ivSwitchCoin = ivSwitchCoin;
    this.ivSwitchLiveCall = ivSwitchLiveCall;
    this.ivSwitchWish = ivSwitchWish;
    this.ivWishArrowOff = ivWishArrowOff;
    this.ivWishArrowOn = ivWishArrowOn;
    this.ivWishGift = ivWishGift;
    this.liveCallGift = liveCallGift;
    this.llCoinSwitch = llCoinSwitch;
    this.llCoinView = llCoinView;
    this.llLiveCall = llLiveCall;
    this.llLiveCallCoin = llLiveCallCoin;
    this.llSwitch1v1 = llSwitch1v1;
    this.llSwitchLiveCall = llSwitchLiveCall;
    this.llWishGift = llWishGift;
    this.llWishSwitch = llWishSwitch;
    this.moneyCoinView = moneyCoinView;
    this.moneyView1v1 = moneyView1v1;
    this.moneyWishView = moneyWishView;
    this.toolbar = toolbar;
    this.tvCoinTitle = tvCoinTitle;
    this.tvIncomeRate = tvIncomeRate;
    this.tvLiveCallTime = tvLiveCallTime;
    this.tvOpenLive = tvOpenLive;
    this.tvSwitch1v1 = tvSwitch1v1;
    this.tvWishTitle = tvWishTitle;
  }

  /**
   * Returns the root as View, so callers that need ConstraintLayout methods read rootView directly
   * instead of casting.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
