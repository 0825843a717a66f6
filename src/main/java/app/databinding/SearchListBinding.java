/*
 * Holds two editable text fields, a RecyclerView and a title TextView inside a LinearLayout root.
 * After the root, the constructor takes them in the order firstInput, secondInput, list, title,
 * and every reference stays fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * firstInput and secondInput share a type, so passing them in swapped order compiles without
   * error.
   */
  public SearchListBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatEditText firstInput, @NonNull AppCompatEditText secondInput,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.list = list;
    this.title = title;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
