/*
 * Wraps a layout holding one SVGACacheView under a ConstraintLayout root, exposing both as final
 * fields; getRoot returns the root for attaching to a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.SVGACacheView;

public final class SvgaCacheBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SVGACacheView svgaView;

  public SvgaCacheBinding(@NonNull ConstraintLayout root, @NonNull SVGACacheView svgaView) {
    this.root = root;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
