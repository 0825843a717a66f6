/*
 * Keeps typed references to a search screen: a TextInputEditText, a clear icon, a LinearLayout
 * panel, a progress bar, a RecyclerView list, a RelativeLayout emptyLayout, a hint TextView and a
 * checkable text view, all under a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class SearchInputBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final AppCompatCheckedTextView check;

  /**
   * Every argument is stored unchanged, and callers then read the views through these fields.
   * getRoot returns the ConstraintLayout for attaching.
   */
  public SearchInputBinding2(@NonNull ConstraintLayout root, @NonNull TextInputEditText input,
      @NonNull ImageView clear, @NonNull LinearLayout panel, @NonNull ProgressBar progress,
      @NonNull RecyclerView list, @NonNull RelativeLayout emptyLayout, @NonNull TextView hint,
      @NonNull AppCompatCheckedTextView check) {
    this.root = root;
    this.input = input;
    this.clear = clear;
    this.panel = panel;
    this.progress = progress;
    this.list = list;
    this.emptyLayout = emptyLayout;
    this.hint = hint;
    this.check = check;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
