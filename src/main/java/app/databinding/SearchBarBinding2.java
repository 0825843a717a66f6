/*
 * Keeps an AppCompatEditText and an ImageView inside a RelativeLayout that getRoot returns, so
 * callers reach both views without findViewById calls or casts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etInputContent;

  @NonNull
  public final ImageView ivInputSend;

  /**
   * No null checks are made; the annotations only inform static analysis.
   */
  public SearchBarBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etInputContent, @NonNull ImageView ivInputSend) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.ivInputSend = ivInputSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
