/*
 * Keeps a LinearLayout root and fifteen children as final fields, in five groups of three suffixed
 * 1 to 3: SVGAAssetView, AvatarView, MoneyView, TextView and UserLabelView. getRoot returns the
 * root. Nothing is looked up or configured here, so the caller must find all fifteen views before
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.MoneyView;
import com.selvavo.app.ui.widget.SVGAAssetView;
import com.selvavo.app.ui.widget.UserLabelView;

public final class UserProfileBinding9 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SVGAAssetView svgaView1;

  @NonNull
  public final SVGAAssetView svgaView2;

  @NonNull
  public final SVGAAssetView svgaView3;

  @NonNull
  public final AvatarView avatarView1;

  @NonNull
  public final AvatarView avatarView2;

  @NonNull
  public final AvatarView avatarView3;

  @NonNull
  public final MoneyView moneyView1;

  @NonNull
  public final MoneyView moneyView2;

  @NonNull
  public final MoneyView moneyView3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final UserLabelView userLabelView1;

  @NonNull
  public final UserLabelView userLabelView2;

  @NonNull
  public final UserLabelView userLabelView3;

  /**
   * Arguments come group by group, not by suffix: three SVGA views, then three avatars, three
   * money views, three text views and three labels. Within a group the three arguments share a
   * type, so swapping, say, avatarView1 and avatarView3 compiles silently and exchanges them.
   */
  public UserProfileBinding9(@NonNull LinearLayout rootView, @NonNull SVGAAssetView svgaView1,
      @NonNull SVGAAssetView svgaView2, @NonNull SVGAAssetView svgaView3,
      @NonNull AvatarView avatarView1, @NonNull AvatarView avatarView2,
      @NonNull AvatarView avatarView3, @NonNull MoneyView moneyView1,
      @NonNull MoneyView moneyView2, @NonNull MoneyView moneyView3, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull UserLabelView userLabelView1, @NonNull UserLabelView userLabelView2,
      @NonNull UserLabelView userLabelView3) {
    this.rootView = rootView;
    this.svgaView1 = svgaView1;
    this.svgaView2 = svgaView2;
    this.svgaView3 = svgaView3;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.moneyView1 = moneyView1;
    this.moneyView2 = moneyView2;
    this.moneyView3 = moneyView3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.userLabelView1 = userLabelView1;
    this.userLabelView2 = userLabelView2;
    this.userLabelView3 = userLabelView3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
