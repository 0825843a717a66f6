/*
 * Holds a SeekBar and a TextView label inside a LinearLayout root. The constructor stores all
 * three, and getRoot returns the LinearLayout, which is the view to add to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeekBarPanelBinding implements ViewBinding {

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rootLayout;

  public SeekBarPanelBinding(@NonNull LinearLayout rootLayout, @NonNull SeekBar seekBar,
      @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.label = label;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
