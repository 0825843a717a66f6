package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SVGAAssetView;
import com.selvavo.app.ui.widget.UserLabelView;

/**
 * Holds an SVGAAssetView, an avatar, a list, two texts and a label under a LinearLayout root.
 * secondLayout is a separate LinearLayout, not the one getRoot returns.
 */
public final class LiveRoomBinding6 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SVGAAssetView svgaView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final UserLabelView labelView;

  /**
   * firstText and secondText share a type, as do rootView and secondLayout, so argument order
   * alone keeps them apart.
   */
  public LiveRoomBinding6(@NonNull LinearLayout rootView, @NonNull SVGAAssetView svgaView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout secondLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull UserLabelView labelView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.avatarView = avatarView;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
