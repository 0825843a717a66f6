/*
 * Gathers the root ConstraintLayout of a contribute screen with its ContributeMyView, its
 * ContributeTabView and an SRecyclerView list. The constructor only stores the four views it is
 * given, and getRoot returns the stored root so the whole screen can be attached as one view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.talk.contribute.ContributeMyView;
import com.selvavo.app.ui.talk.contribute.ContributeTabView;

public final class ContributeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContributeMyView myView;

  @NonNull
  public final ContributeTabView tabView;

  @NonNull
  public final SRecyclerView recyclerView;

  public ContributeBinding(@NonNull ConstraintLayout rootView, @NonNull ContributeMyView myView,
      @NonNull ContributeTabView tabView, @NonNull SRecyclerView recyclerView) {
    this.rootView = rootView;
    this.myView = myView;
    this.tabView = tabView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
