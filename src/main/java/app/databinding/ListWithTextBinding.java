/*
 * Holds a LinearLayout root containing a RecyclerView and a TextView named emptyText. The caller
 * passes all three to the constructor; which of the list and the text is shown is left to the code
 * using this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithTextBinding implements ViewBinding {

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout rootLayout;

  public ListWithTextBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView listView,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
