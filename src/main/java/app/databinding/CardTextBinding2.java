/*
 * Binds item_evaluate_label, whose root is a MaterialCardView holding one text view. inflate
 * builds the card, finds the text view by id and wraps both, throwing with the resource name if
 * that text view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.umanch.andzdq.R;

public final class CardTextBinding2 implements ViewBinding {

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tvEvaContent;

  public CardTextBinding2(@NonNull MaterialCardView rootView, @NonNull TextView tvEvaContent) {
    this.rootView = rootView;
    this.tvEvaContent = tvEvaContent;
  }

  /**
   * Narrows the return type to MaterialCardView, so callers can use card methods on the root
   * without casting.
   */
  @NonNull
  @Override
  public final MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates item_evaluate_label; with attachToParent true the row is also added to parent.
   */
  @NonNull
  public static CardTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the card is added to it afterwards, and only when
    // attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_evaluate_label, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // A null lookup breaks out of this block past the return, so the throw below runs only when
    // tv_eva_content is missing.
    missingId: {
      id = R.id.tv_eva_content;
      TextView tvEvaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView, or it throws
      // ClassCastException.
      return new CardTextBinding2((MaterialCardView) rootView, tvEvaContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
