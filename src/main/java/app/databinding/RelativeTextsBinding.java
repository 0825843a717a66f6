/*
 * Binds the item_coin_record row: inflate creates a RelativeLayout tree, finds three TextViews by
 * ID and returns a binding that holds them, or throws naming the first ID that was missing. The
 * constructor only assigns fields, and getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class RelativeTextsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public RelativeTextsBinding(@NonNull RelativeLayout rootView, @NonNull TextView countView,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.countView = countView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_coin_record; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static RelativeTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row layout params for that parent while keeping
    // the row, not the parent, as the result; parent must be non-null when attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Lookups run count, subtitle, title, and any null breaks out with id still set to that
    // lookup. Example: a layout lacking subtitle_view finds count_view, sets id to
    // R.id.subtitle_view and breaks before title_view is tried.
    missingId: {
      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new RelativeTextsBinding((RelativeLayout) rootView,
          countView,
          subtitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
