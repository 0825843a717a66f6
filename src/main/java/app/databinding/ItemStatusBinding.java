package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding with four icon slots, a progress bar and two text lines. The icons are separate
 * fields named by position, so code that picks one by index must map it to iconFirst through
 * iconFourth itself.
 */
public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Parameter order matches field order. The four icon arguments share one type, so the compiler
   * will not catch two of them swapped.
   */
  public ItemStatusBinding(@NonNull LinearLayout rootView,
                           @NonNull AppCompatImageView iconFirst,
                           @NonNull AppCompatImageView iconSecond,
                           @NonNull AppCompatImageView iconThird,
                           @NonNull AppCompatImageView iconFourth,
                           @NonNull ProgressBar progressBar,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
