/*
 * Binds a LinearLayout row to its FrameLayout and two text views. The static inflate builds the
 * row and adds it to a parent if asked. It then looks up each child by id in a fixed order and
 * hands them to the constructor. The first id not found aborts with a NullPointerException naming
 * that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.umanch.andzdq.R;

public final class FrameTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public FrameTextBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull TextView titleLabel,
                              @NonNull TextView subtitleLabel) {
        rootLayout = rootView;
        frameContainer = frameLayout;
        titleText = titleLabel;
        subtitleText = subtitleLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
      * Inflates item_music_list; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static FrameTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching the view; attaching
        // is left to the explicit addView below.
        View rootView = inflater.inflate(R.layout.item_music_list, parent, false);
        // The row is added before any lookup, so it stays in parent even if a later lookup throws.
        // With attachToParent true, a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id always holds the id currently being looked up, so after a break it names the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.frame_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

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

            // The cast throws ClassCastException if the inflated layout's root is not a
            // LinearLayout.
            return new FrameTextBinding2((LinearLayout) rootView, frameLayout, titleLabel, subtitleLabel);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
