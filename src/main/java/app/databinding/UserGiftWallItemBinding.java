/*
 * Holds the views of one gift wall item as public final fields. The constructor fills them once,
 * and getRoot returns them through the ViewBinding interface. getRoot returns the HVSameLayout
 * root widened to View, so callers that need the layout type read rootView directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.HVSameLayout;

/**
 * Binding for the view_user_gift_wall_item layout, built by UserGiftWallItemView from the views it looks up.
 */
public final class UserGiftWallItemBinding implements ViewBinding {
  @NonNull
  public final HVSameLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftEmpty;

  @NonNull
  public final LinearLayout llGiftContent;

  @NonNull
  public final TextView tvGiftNum;

  /**
   * ivGift and ivGiftEmpty share the ImageView type, so passing them in swapped order still
   * compiles and exchanges the two fields.
   */
  public UserGiftWallItemBinding(@NonNull HVSameLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivGiftEmpty, @NonNull LinearLayout llGiftContent,
      @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivGiftEmpty = ivGiftEmpty;
    this.llGiftContent = llGiftContent;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
