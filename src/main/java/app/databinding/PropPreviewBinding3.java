/*
 * Collects typed references to twelve views under a ConstraintLayout: preview widgets for an
 * avatar frame, a bubble, a car and a mic, an avatar, a FrameLayout and a LinearLayout, a time
 * view, a checkable text and three TextViews. getRoot returns the ConstraintLayout. The fields are
 * final, so each binding stays tied to the views passed to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.prop.widget.BubblePreviewView;
import com.selvavo.app.ui.prop.widget.CarPreviewView;
import com.selvavo.app.ui.prop.widget.MicPreviewView;
import com.selvavo.app.ui.prop.widget.PropTimeView;
import com.selvavo.app.ui.widget.AvatarView;

public final class PropPreviewBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BubblePreviewView bubblePreview;

  @NonNull
  public final CarPreviewView carPreview;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final MicPreviewView micPreview;

  @NonNull
  public final PropTimeView propTime;

  /**
   * An AppCompatCheckedTextView rather than a CheckBox, so its state is read and changed through
   * isChecked, setChecked or toggle on this view.
   */
  @NonNull
  public final AppCompatCheckedTextView checkBox;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  /**
   * Takes thirteen arguments, ending with three TextViews in a row; nameText, priceText and
   * timeText are matched only by position, so their order must follow the field order.
   */
  public PropPreviewBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView avatar,
      @NonNull BubblePreviewView bubblePreview, @NonNull CarPreviewView carPreview,
      @NonNull FrameLayout previewFrame, @NonNull LinearLayout infoRow,
      @NonNull MicPreviewView micPreview, @NonNull PropTimeView propTime,
      @NonNull AppCompatCheckedTextView checkBox, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatar = avatar;
    this.bubblePreview = bubblePreview;
    this.carPreview = carPreview;
    this.previewFrame = previewFrame;
    this.infoRow = infoRow;
    this.micPreview = micPreview;
    this.propTime = propTime;
    this.checkBox = checkBox;
    this.nameText = nameText;
    this.priceText = priceText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
