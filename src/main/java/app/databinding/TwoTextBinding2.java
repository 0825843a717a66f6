/*
 * Binds the item_group_member_title layout, whose root is itself a TextView. inflate builds that
 * view and wraps it, so rootView and secondText are the same object, and getRoot returns it.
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

public final class TwoTextBinding2 implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView secondText;

  public TwoTextBinding2(@NonNull TextView rootView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_group_member_title; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply the layout params without adding the
    // view to it.
    View rootView = inflater.inflate(R.layout.item_group_member_title, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it.
      parent.addView(rootView);
    }
    // Both casts throw ClassCastException if the layout root is not a TextView.
    return new TwoTextBinding2((TextView) rootView, (TextView) rootView);
  }
}
