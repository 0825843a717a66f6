/*
 * Holds typed references to seven child views of a screen rooted at a ConstraintLayout, including
 * custom avatar, photo and video widgets and a toolbar. There is no inflate or bind method, so
 * callers build it through the constructor and use getRoot to attach the whole screen.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.center.widget.AnchorGuildView;
import com.selvavo.app.ui.center.widget.AnchorVideoCoverView;
import com.selvavo.app.ui.wo.widget.AnchorAvatarView;
import com.selvavo.app.ui.wo.widget.AnchorLangView;
import com.selvavo.app.ui.wo.widget.AnchorPhotoView;
import com.selvavo.app.ui.wo.widget.AnchorVideoShowView;

public final class AnchorProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnchorAvatarView avatar;

  @NonNull
  public final AnchorGuildView guild;

  @NonNull
  public final AnchorLangView language;

  @NonNull
  public final AnchorPhotoView photo;

  @NonNull
  public final AnchorVideoCoverView videoCover;

  @NonNull
  public final AnchorVideoShowView videoShow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored unchanged in the field of the same name, and nothing checks that the
   * views belong to rootView.
   */
  public AnchorProfileBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AnchorAvatarView avatar, @NonNull AnchorGuildView guild,
                              @NonNull AnchorLangView language, @NonNull AnchorPhotoView photo,
                              @NonNull AnchorVideoCoverView videoCover,
                              @NonNull AnchorVideoShowView videoShow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.guild = guild;
    this.language = language;
    this.photo = photo;
    this.videoCover = videoCover;
    this.videoShow = videoShow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout, so the toolbar and other children are reached through the
    // fields rather than from the root.
    return rootView;
  }
}
