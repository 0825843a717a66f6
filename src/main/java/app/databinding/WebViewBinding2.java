/*
 * Holds a ConstraintLayout root with a plain View divider, a TextView and a WebView as final
 * fields, and returns the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * divider is typed only as View, so any view is accepted. The WebView is stored as given, and
   * this class applies no settings and loads no content.
   */
  public WebViewBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
