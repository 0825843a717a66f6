/*
 * Inflates one music list row from item_talk_music_list and binds its seven child views: a
 * play-state container and icon, a like icon, a play ProgressBar, and name, artist and duration
 * texts. inflate never attaches the row to parent. It looks up each child by ID in a fixed order,
 * then either returns a filled binding or throws naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class TalkMusicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout playStateContainer;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView playStateIcon;

  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  public TalkMusicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout playStateContainer, @NonNull ImageView likeIcon,
      @NonNull ImageView playStateIcon, @NonNull ProgressBar progressPlay,
      @NonNull TextView artistText, @NonNull TextView durationText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.playStateContainer = playStateContainer;
    this.likeIcon = likeIcon;
    this.playStateIcon = playStateIcon;
    this.pbPlay = progressPlay;
    this.artistText = artistText;
    this.durationText = durationText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies layout params here. Attach is false and nothing adds the row
    // afterwards, which matches RecyclerView adapters, since they attach rows themselves.
    View root = inflater.inflate(R.layout.item_talk_music_list, parent, false);
    int id;
    // A break jumps past the block with id still set to the lookup that failed, and the code after
    // the block reports that ID.
    missingId: {
      // Lookups run in this order, so if several views are missing, the exception names the
      // earliest one.
      id = R.id.fl_play_state;
      LinearLayout playStateContainer = ViewBindings.findChildViewById(root, id);
      if (playStateContainer == null) {
        break missingId;
      }

      id = R.id.iv_music_like;
      ImageView likeIcon = ViewBindings.findChildViewById(root, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView playStateIcon = ViewBindings.findChildViewById(root, id);
      if (playStateIcon == null) {
        break missingId;
      }

      id = R.id.pb_play;
      ProgressBar progressPlay = ViewBindings.findChildViewById(root, id);
      if (progressPlay == null) {
        break missingId;
      }

      id = R.id.tv_music_artist;
      TextView artistText = ViewBindings.findChildViewById(root, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.tv_music_duration;
      TextView durationText = ViewBindings.findChildViewById(root, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded. The root is cast to ConstraintLayout,
      // which throws ClassCastException if the layout's root is another type.
      return new TalkMusicItemBinding((ConstraintLayout) root, playStateContainer, likeIcon,
          playStateIcon, progressPlay, artistText, durationText, nameText);
    }
    // getResourceName turns the failed numeric ID into its readable resource name, so a missing
    // tv_music_name is reported by name rather than by number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
