/*
 * Holds a MaterialCardView root with two ImageViews and three TextViews in public final fields set
 * once by the constructor, and getRoot returns the card as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the view_anchor_guild layout, built by AnchorGuildView from the views it looks up.
 */
public final class AnchorGuildBinding implements ViewBinding {
  /**
   * The root here is a MaterialCardView, so card styling calls go through this field rather than
   * through the View from getRoot.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView editStatusIcon;

  @NonNull
  public final TextView guildNameText;

  @NonNull
  public final TextView guildIdText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Two ImageViews and three TextViews share types, so only argument order keeps guildNameText and
   * guildIdText apart.
   */
  public AnchorGuildBinding(@NonNull MaterialCardView rootView, @NonNull ImageView editIcon,
      @NonNull ImageView editStatusIcon, @NonNull TextView guildNameText,
      @NonNull TextView guildIdText, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.editStatusIcon = editStatusIcon;
    this.guildNameText = guildNameText;
    this.guildIdText = guildIdText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
