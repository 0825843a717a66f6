/*
 * Binds a preview screen whose ConstraintLayout root holds an AvatarFrameView, an AvatarView, a
 * MaterialCardView, bubble, car and mic preview views, two FrameLayouts, an ImageView, a
 * MoneyView, a TabLayout, a Toolbar and a ViewPager2. Callers pass in views already found, the
 * constructor keeps each one in a final field, and getRoot returns the root for use as screen
 * content.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.prop.widget.BubblePreviewView;
import com.selvavo.app.ui.prop.widget.CarPreviewView;
import com.selvavo.app.ui.prop.widget.MicPreviewView;
import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;

public final class PropPreviewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final BubblePreviewView bubblePreview;

  @NonNull
  public final CarPreviewView carPreview;

  /**
   * The two FrameLayouts share a type, so the constructor tells them apart only by argument
   * position, with containerOne before containerTwo.
   */
  @NonNull
  public final FrameLayout containerOne;

  @NonNull
  public final FrameLayout containerTwo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MicPreviewView micPreview;

  @NonNull
  public final MoneyView money;

  /**
   * The TabLayout and the ViewPager2 are held separately, and nothing in this class links tab
   * selection to page changes.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Fourteen views are taken, the root first, and each is stored without checks.
   */
  public PropPreviewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView avatar,
      @NonNull MaterialCardView cardView, @NonNull BubblePreviewView bubblePreview,
      @NonNull CarPreviewView carPreview, @NonNull FrameLayout containerOne,
      @NonNull FrameLayout containerTwo, @NonNull ImageView image,
      @NonNull MicPreviewView micPreview, @NonNull MoneyView money, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatar = avatar;
    this.cardView = cardView;
    this.bubblePreview = bubblePreview;
    this.carPreview = carPreview;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.image = image;
    this.micPreview = micPreview;
    this.money = money;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
