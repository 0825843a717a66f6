package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

/**
 * Holds the text input, list, toolbar and helper views of one screen under a ConstraintLayout
 * root.
 */
public final class SearchListBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etNicknameId;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final SRecyclerView rvRecycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * AppCompatCheckedTextView keeps a checked state, unlike the plain TextView tvHint.
   */
  @NonNull
  public final AppCompatCheckedTextView tvCurSex;

  @NonNull
  public final TextView tvHint;

  public SearchListBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etNicknameId, @NonNull ImageView icDelete,
      @NonNull SRecyclerView rvRecycler, @NonNull Toolbar toolbar,
      @NonNull AppCompatCheckedTextView tvCurSex, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.etNicknameId = etNicknameId;
    this.icDelete = icDelete;
    this.rvRecycler = rvRecycler;
    this.toolbar = toolbar;
    this.tvCurSex = tvCurSex;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
