/*
 * Holds a TalkCreateRoomView, an ImageView, a TextView and an inner ConstraintLayout under an
 * outer ConstraintLayout root, each a final field set by the constructor; getRoot returns the
 * outer root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.widget.TalkCreateRoomView;

public final class TalkCreateRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TalkCreateRoomView talkCreateRoomView;

  @NonNull
  public final TextView textView;

  /**
   * The contentLayout parameter fills the contentView field; since it shares a type with rootView,
   * argument order alone tells the two apart.
   */
  public TalkCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView,
      @NonNull TalkCreateRoomView talkCreateRoomView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.contentView = contentLayout;
    this.imageView = imageView;
    this.talkCreateRoomView = talkCreateRoomView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
