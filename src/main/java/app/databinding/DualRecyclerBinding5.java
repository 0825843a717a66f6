/*
 * Wraps a layout whose root is itself a RecyclerView, holding that root and a second RecyclerView
 * reference.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.umanch.andzdq.R;

public final class DualRecyclerBinding5 implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondaryList;

  public DualRecyclerBinding5(@NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
    this.rootView = rootView;
    this.secondaryList = primaryList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view_talk_game_item.
   */
  @NonNull
  public static DualRecyclerBinding5 bind(@NonNull View rootView) {
    // The cast assumes the bound root is a RecyclerView, and any other view type throws
    // ClassCastException. The same view fills both fields.
    return new DualRecyclerBinding5((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
