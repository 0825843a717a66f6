/*
 * Keeps typed references to a sticker panel: two LiveStickersItemView entries, a LinearLayout row
 * and a label, all reached from a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.stickers.LiveStickersItemView;

public final class LiveStickersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LiveStickersItemView firstSticker;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final LiveStickersItemView secondSticker;

  @NonNull
  public final TextView label;

  /**
   * The row sits between the two stickers in the parameter list. Since firstSticker and
   * secondSticker share one type, swapping them still compiles, so argument order alone decides
   * which is which.
   */
  public LiveStickersBinding(@NonNull ConstraintLayout root,
      @NonNull LiveStickersItemView firstSticker, @NonNull LinearLayout row,
      @NonNull LiveStickersItemView secondSticker, @NonNull TextView label) {
    this.root = root;
    this.firstSticker = firstSticker;
    this.row = row;
    this.secondSticker = secondSticker;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
