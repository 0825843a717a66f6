/*
 * Binds a constraint-layout root to two text views and three plain View dividers. The static
 * inflate builds the layout and adds it to a parent if asked. It then finds each required child by
 * id in a fixed order and passes them to the constructor. The first id not found ends the search
 * and is reported in a NullPointerException naming that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

/**
 * 分割条布局
 */
public final class ViewStripBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup in inflate.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    /**
     * Assigns the root and the five child views in argument order.
     */
    public ViewStripBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleLabel, @NonNull TextView subtitleLabel,
                             @NonNull View firstLine, @NonNull View secondLine, @NonNull View thirdLine) {
        rootLayout = rootView;
        titleText = titleLabel;
        subtitleText = subtitleLabel;
        dividerOne = firstLine;
        dividerTwo = secondLine;
        dividerThree = thirdLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
      * Inflates view_family_details_honor; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static ViewStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attaching, if wanted,
        // happens through addView below.
        View rootView = inflater.inflate(R.layout.view_family_details_honor, parent, false);
        if (attachToParent) {
            // Runs before the lookups, so the view stays in parent even if a later lookup throws.
            // A null parent here throws NullPointerException.
            parent.addView(rootView);
        }
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view that
        // was not found. For example, if title, subtitle and divider_one are found but divider_two
        // is not, id is left as R.id.divider_two.
        missingId: {
            id = R.id.title_text;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = R.id.divider_one;
            View firstLine = ViewBindings.findChildViewById(rootView, id);
            if (firstLine == null) {
                break missingId;
            }

            id = R.id.divider_two;
            View secondLine = ViewBindings.findChildViewById(rootView, id);
            if (secondLine == null) {
                break missingId;
            }

            id = R.id.divider_three;
            View thirdLine = ViewBindings.findChildViewById(rootView, id);
            if (thirdLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated layout's root is another type.
            return new ViewStripBinding((ConstraintLayout) rootView,
                    titleLabel,
                    subtitleLabel,
                    firstLine,
                    secondLine,
                    thirdLine);
        }
        // getResourceName gives the id's full package:type/name, which ends up in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
