/*
 * Binds the item_choose_garden_label layout, whose root is a single TextView. inflate loads that
 * layout without attaching it and wraps the root, while the constructor can also take two views
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.umanch.andzdq.R;

public final class GardenLabelItemBinding implements ViewBinding {
  @NonNull
  public final TextView labelAlias;

  @NonNull
  public final TextView labelText;

  /**
   * When the binding is built through inflate, labelAlias and labelText refer to the same TextView
   * instance.
   */
  public GardenLabelItemBinding(@NonNull TextView rootView, @NonNull TextView labelText) {
    this.labelAlias = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return labelAlias;
  }

  @NonNull
  public static GardenLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters and may be null; adding the
    // view to a parent is left to the caller.
    View root = inflater.inflate(R.layout.item_choose_garden_label, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the label itself
    TextView textView = (TextView) root;
    return new GardenLabelItemBinding(textView, textView);
  }
}
