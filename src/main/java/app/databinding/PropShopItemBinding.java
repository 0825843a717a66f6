/*
 * Collects the views of one ConstraintLayout-rooted item: preview widgets from the prop package
 * for avatar frames, bubbles, cars and mics, an AvatarView, a MoneyView, a PropPriceView,
 * containers, an icon, a checked tab and three TextViews. The constructor assigns all sixteen
 * fields, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.prop.widget.BubblePreviewView;
import com.selvavo.app.ui.prop.widget.CarPreviewView;
import com.selvavo.app.ui.prop.widget.MicPreviewView;
import com.selvavo.app.ui.prop.widget.PropPriceView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class PropShopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BubblePreviewView bubblePreview;

  @NonNull
  public final CarPreviewView carPreview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final MicPreviewView micPreview;

  @NonNull
  public final MoneyView moneyView;

  /**
   * priceView is a PropPriceView, while priceText further down is a plain TextView; the binding
   * keeps both as separate fields.
   */
  @NonNull
  public final PropPriceView priceView;

  /**
   * An AppCompatCheckedTextView carries a checked state on top of its text.
   */
  @NonNull
  public final AppCompatCheckedTextView checkedTab;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView priceText;

  /**
   * Arguments map by position. rowOne and rowTwo are both LinearLayout, and nameText, descText and
   * priceText are all TextView, so swapping any of those compiles but binds each field to the
   * wrong view.
   */
  public PropShopItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView avatar,
      @NonNull BubblePreviewView bubblePreview, @NonNull CarPreviewView carPreview,
      @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull MicPreviewView micPreview,
      @NonNull MoneyView moneyView, @NonNull PropPriceView priceView,
      @NonNull AppCompatCheckedTextView checkedTab, @NonNull TextView nameText,
      @NonNull TextView descText, @NonNull TextView priceText) {
    this.rootLayout = rootLayout;
    this.avatarFrame = avatarFrame;
    this.avatar = avatar;
    this.bubblePreview = bubblePreview;
    this.carPreview = carPreview;
    this.container = container;
    this.icon = icon;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.micPreview = micPreview;
    this.moneyView = moneyView;
    this.priceView = priceView;
    this.checkedTab = checkedTab;
    this.nameText = nameText;
    this.descText = descText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
