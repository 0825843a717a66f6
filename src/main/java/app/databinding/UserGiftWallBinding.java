/*
 * Wraps a LinearLayout root in final fields together with a RelativeLayout btGiftWall, four
 * UserGiftWallItemView slots and an ImageView ivRight. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.personal.widget.UserGiftWallItemView;

public final class UserGiftWallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btGiftWall;

  @NonNull
  public final UserGiftWallItemView giftWall1;

  @NonNull
  public final UserGiftWallItemView giftWall2;

  @NonNull
  public final UserGiftWallItemView giftWall3;

  @NonNull
  public final UserGiftWallItemView giftWall4;

  @NonNull
  public final ImageView ivRight;

  /**
   * Parameter names differ from the field names: contentLayout goes to btGiftWall, giftItem1
   * through giftItem4 fill giftWall1 through giftWall4 in order, and imageView becomes ivRight.
   * The four item views share a type, so call-site order alone decides which slot each one fills.
   */
  public UserGiftWallBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull UserGiftWallItemView giftItem1,
      @NonNull UserGiftWallItemView giftItem2, @NonNull UserGiftWallItemView giftItem3,
      @NonNull UserGiftWallItemView giftItem4, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btGiftWall = contentLayout;
    this.giftWall1 = giftItem1;
    this.giftWall2 = giftItem2;
    this.giftWall3 = giftItem3;
    this.giftWall4 = giftItem4;
    this.ivRight = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
