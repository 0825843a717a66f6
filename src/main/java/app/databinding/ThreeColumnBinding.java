/*
 * Inflates and binds a ConstraintLayout with three LinearLayout columns and a TextView. inflate
 * loads the layout with attach false and adds it to parent if asked. It then finds first_column,
 * second_column, third_column and text in that order. The first ID not found stops the search and
 * is reported in a NullPointerException; otherwise the four views and the cast root form the
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class ThreeColumnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout firstColumn;
    @NonNull
    public final LinearLayout secondColumn;
    @NonNull
    public final LinearLayout thirdColumn;
    @NonNull
    public final TextView text;
    
    public ThreeColumnBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout firstColumn,
            @NonNull LinearLayout secondColumn,
            @NonNull LinearLayout thirdColumn,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
        this.text = text;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
      * Inflates view_family_details_btn; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static ThreeColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root for the lookups while still
        // applying layout params from parent. A true attachToParent needs a non-null parent for
        // addView.
        View rootView = inflater.inflate(R.layout.view_family_details_btn, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Assigned before each search, id still names the failing lookup after a break out of the
        // block.
        int id;
        missingId: {
            id = R.id.first_column;
            LinearLayout firstColumn = ViewBindings.findChildViewById(rootView, id);
            if (firstColumn == null) {
                break missingId;
            }

            id = R.id.second_column;
            LinearLayout secondColumn = ViewBindings.findChildViewById(rootView, id);
            if (secondColumn == null) {
                break missingId;
            }

            id = R.id.third_column;
            LinearLayout thirdColumn = ViewBindings.findChildViewById(rootView, id);
            if (thirdColumn == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ThreeColumnBinding((ConstraintLayout) rootView,
                    firstColumn,
                    secondColumn,
                    thirdColumn,
                    text);
        }
        // For example, if third_column is missing, id still equals R.id.third_column, the text
        // lookup is skipped, and the message ends in id/third_column. With attachToParent true,
        // the view remains in parent after the throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
