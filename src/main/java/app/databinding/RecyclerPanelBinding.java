/*
 * Holds a ConstraintLayout root with an SRecyclerView list and an AppCompatCheckedTextView. The
 * checked text view keeps its own checked state, so any toggle lives in that view, not in this
 * binding, which only stores references and returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SRecyclerView sRecyclerView;

  @NonNull
  public final AppCompatCheckedTextView tvSendVideo;

  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SRecyclerView sRecyclerView, @NonNull AppCompatCheckedTextView tvSendVideo) {
    this.rootView = rootView;
    this.sRecyclerView = sRecyclerView;
    this.tvSendVideo = tvSendVideo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
