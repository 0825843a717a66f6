/*
 * Wraps a LinearLayout root and eight children: a FrameLayout, three ImageViews, three
 * AppCompatCheckedTextViews and a VoiceRecordView. Every reference arrives through the constructor
 * and is held in a final field for the life of the binding. getRoot returns the LinearLayout
 * itself. The checked text views carry a Checkable state that lives in the views, not in this
 * holder.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.im.widget.VoiceRecordView;

/**
 * Binding for the im_view_bottom_content layout, built by BottomContentView from the views it looks up.
 */
public final class BottomContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout btCallView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final AppCompatCheckedTextView tvCall;

  @NonNull
  public final AppCompatCheckedTextView tvPicture;

  @NonNull
  public final AppCompatCheckedTextView tvVoice;

  @NonNull
  public final VoiceRecordView voiceRecordView;

  /**
   * Three parameters share the ImageView type and three share AppCompatCheckedTextView, so
   * swapping two of them still compiles. Callers must keep the declared order, which puts the root
   * first and the rest alphabetically by field name.
   */
  public BottomContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btCallView,
      @NonNull ImageView ivGift, @NonNull ImageView ivTransfer, @NonNull ImageView ivVideo,
      @NonNull AppCompatCheckedTextView tvCall, @NonNull AppCompatCheckedTextView tvPicture,
      @NonNull AppCompatCheckedTextView tvVoice, @NonNull VoiceRecordView voiceRecordView) {
    this.rootView = rootView;
    this.btCallView = btCallView;
    this.ivGift = ivGift;
    this.ivTransfer = ivTransfer;
    this.ivVideo = ivVideo;
    this.tvCall = tvCall;
    this.tvPicture = tvPicture;
    this.tvVoice = tvVoice;
    this.voiceRecordView = voiceRecordView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
