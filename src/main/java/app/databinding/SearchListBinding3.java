/*
 * Keeps a RelativeLayout root with an AppCompatEditText, a LinearLayout and a RecyclerView, all
 * assigned once by the constructor; getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Nothing in the binding wires the input to the list, so any text-change listener is attached to
   * searchInput by the code that uses it.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  public SearchListBinding3(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatEditText searchInput, @NonNull LinearLayout container,
      @NonNull RecyclerView list) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
