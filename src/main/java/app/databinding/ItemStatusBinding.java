/*
 * Inflates item_dynamic_sticker and binds its four icons, a progress bar and two text views.
 * inflate inflates without attaching and optionally adds the row to parent. It then looks the
 * seven children up one by one. The first missing child ends the search and its ID is reported in
 * a NullPointerException; otherwise all seven are passed to the constructor in field order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only stores the references; inflate is the path that ensures every view was found before
   * construction.
   */
  public ItemStatusBinding(@NonNull LinearLayout rootView,
                           @NonNull AppCompatImageView iconFirst,
                           @NonNull AppCompatImageView iconSecond,
                           @NonNull AppCompatImageView iconThird,
                           @NonNull AppCompatImageView iconFourth,
                           @NonNull ProgressBar progressBar,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_dynamic_sticker; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself with parent's layout params;
    // if attachToParent is true, parent must be non-null or addView throws.
    View rootView = inflater.inflate(R.layout.item_dynamic_sticker, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id is updated before each lookup, so a break leaves it on the child that failed; a layout
    // with all four icons but no progressBar exits with id equal to R.id.progressBar and never
    // reaches the title or subtitle lookups.
    missingId: {
      id = R.id.icon_first;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Argument order must match the parameter list; all four icons share one type, so swapping
      // two would compile yet bind the wrong views.
      return new ItemStatusBinding((LinearLayout) rootView,
          iconFirst,
          iconSecond,
          iconThird,
          iconFourth,
          progressBar,
          titleText,
          subtitleText);
    }
    // getResourceName yields the full package:id/name string, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
