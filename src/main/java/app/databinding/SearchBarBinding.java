/*
 * Binds an already inflated input bar by finding its text input and clear icon by resource ID,
 * then wraps them with the RelativeLayout root. If either view is absent from the tree, bind
 * throws with that view's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ImageView clear;

  public SearchBarBinding(@NonNull RelativeLayout root, @NonNull AppCompatEditText input,
      @NonNull ImageView clear) {
    this.root = root;
    this.input = input;
    this.clear = clear;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Binds an already inflated view_live_input.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on failure it holds the ID that came back null. For
    // example, if et_input is found but iv_delete is not, the message names iv_delete.
    int id;
    missingId: {
      id = R.id.et_input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      return new SearchBarBinding((RelativeLayout) rootView, input, clear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
