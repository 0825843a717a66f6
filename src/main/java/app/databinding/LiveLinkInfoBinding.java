/*
 * Holds a RelativeLayout root with a FrameLayout, an ImageView and a LiveLinkInfoView as final
 * fields, each set once in the constructor. getRoot returns the RelativeLayout. The class only
 * stores references and sets nothing on any view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.link.widget.LiveLinkInfoView;

public final class LiveLinkInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LiveLinkInfoView linkInfoView;

  public LiveLinkInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull LiveLinkInfoView linkInfoView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linkInfoView = linkInfoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
