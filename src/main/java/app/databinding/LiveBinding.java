/*
 * Pairs a ConstraintLayout root with the LiveView inside it, held in final fields set once by the
 * constructor; getRoot returns the root typed as View.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.widget.LiveView;

public final class LiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveView liveView;

  public LiveBinding(@NonNull ConstraintLayout rootView, @NonNull LiveView liveView) {
    this.rootView = rootView;
    this.liveView = liveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
