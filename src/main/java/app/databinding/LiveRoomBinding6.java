/*
 * Builds and holds one row inflated from item_gift_rank. Under a LinearLayout root, the row has an
 * SVGAAssetView, an AvatarView, an inner LinearLayout, a RecyclerView, two TextViews and a
 * UserLabelView. inflate creates the layout, adds it to the parent when asked, and then looks up
 * all seven children by id in a fixed order. Only when every lookup succeeds does it call the
 * constructor, which just stores the views. getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.widget.AvatarView;
import com.selvavo.app.ui.widget.SVGAAssetView;
import com.selvavo.app.ui.widget.UserLabelView;
import com.umanch.andzdq.R;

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

  /**
   * Inflates item_gift_rank; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static LiveRoomBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while the flag below controls attachment. The view is added only afterward, so it is
    // attached even if a later lookup fails and throws. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View rootView = inflater.inflate(R.layout.item_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the most recently requested id, so after a break it names the child that was
    // not found.
    int id;
    // Each lookup breaks out of the block on null and skips the ones after it. For example, if
    // svga_view, avatarView and second_layout are found but recyclerView is not, id is
    // R.id.recyclerView when control reaches the throw.
    missingId: {
      id = R.id.svga_view;
      SVGAAssetView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // second_layout is a LinearLayout nested inside the root and is kept separate from the root
      // LinearLayout.
      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.label_view;
      UserLabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, or a ClassCastException is
      // thrown. The arguments must stay in the constructor's parameter order.
      return new LiveRoomBinding6((LinearLayout) rootView,
          svgaView,
          avatarView,
          secondLayout,
          recyclerView,
          firstText,
          secondText,
          labelView);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the first
    // missing child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
