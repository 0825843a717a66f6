package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.AvatarView;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView txt;

  /**
   * name and txt are both TextViews; argument order alone decides which field receives which view.
   */
  public AvatarTextBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull TextView name, @NonNull TextView txt) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.name = name;
    this.txt = txt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
