/*
 * Keeps a WebView, a ProgressBar and an inner ConstraintLayout content area under a
 * ConstraintLayout root. The fields are final and set once by the constructor, and getRoot returns
 * the outer root, not content.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Two ConstraintLayouts are passed, and argument order decides which becomes the root and which
   * becomes content.
   */
  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
