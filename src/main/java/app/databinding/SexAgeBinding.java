/*
 * Inflates and binds a ConstraintLayout row holding an ImageView, a SexAgeView and a TextView.
 * inflate loads the layout and attaches it if asked. It then looks up each child by ID in a fixed
 * order, and either builds the binding or throws naming the first ID it could not find. The
 * constructor can also be called directly with views already in hand, and getRoot returns the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavo.app.ui.widget.SexAgeView;
import com.umanch.andzdq.R;

public final class SexAgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final SexAgeView sexAgeView;
    @NonNull
    public final TextView tvText;
    
    public SexAgeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivImage,
            @NonNull SexAgeView sexAgeView,
            @NonNull TextView tvText) {
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.sexAgeView = sexAgeView;
        this.tvText = tvText;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
      * Inflates item_barrage_label; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static SexAgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent while
        // still returning the row itself. With attach true it would return parent, and the lookups
        // below would search the wrong root. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View rootView = inflater.inflate(R.layout.item_barrage_label, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is assigned before each lookup so that after a break it still holds the ID that
        // failed, for the error message.
        int id;
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.sexAgeView;
            SexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
            if (sexAgeView == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new SexAgeBinding((ConstraintLayout) rootView, ivImage, sexAgeView, tvText);
        }
        // getResourceName turns the numeric ID into a readable package:id/name form, so a missing
        // tv_text yields a message ending in id/tv_text. If attachToParent was true, the row stays
        // added to parent even though this throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
