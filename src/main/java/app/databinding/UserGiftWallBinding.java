package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.personal.widget.UserGiftWallItemView;

/**
 * Binds a LinearLayout root, a content layout, four gift item views and one image.
 */
public final class UserGiftWallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final UserGiftWallItemView giftItem1;

  @NonNull
  public final UserGiftWallItemView giftItem2;

  @NonNull
  public final UserGiftWallItemView giftItem3;

  @NonNull
  public final UserGiftWallItemView giftItem4;

  @NonNull
  public final ImageView imageView;

  /**
   * The four gift items share one type, so passing them out of order still compiles and silently
   * changes which field points at which slot.
   */
  public UserGiftWallBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull UserGiftWallItemView giftItem1,
      @NonNull UserGiftWallItemView giftItem2, @NonNull UserGiftWallItemView giftItem3,
      @NonNull UserGiftWallItemView giftItem4, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.giftItem1 = giftItem1;
    this.giftItem2 = giftItem2;
    this.giftItem3 = giftItem3;
    this.giftItem4 = giftItem4;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
