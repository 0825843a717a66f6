/*
 * Holds a RelativeLayout root with an ImageView, a MoneyView and two TextViews as final fields,
 * and returns the root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

public final class MoneyRowBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * The last two arguments are both TextViews, so their order at the call site decides which
   * becomes firstTextView. The constructor only copies references.
   */
  public MoneyRowBinding4(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull MoneyView moneyView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.moneyView = moneyView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
