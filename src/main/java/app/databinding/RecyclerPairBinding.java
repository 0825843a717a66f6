/*
 * Wraps a single recycler view that serves as both the root and the recyclerView field, built
 * through bind from a view that is already inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.umanch.andzdq.R;

public final class RecyclerPairBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
      * Binds an already inflated view_talk_room_seat.
      */
    @NonNull
    public static RecyclerPairBinding bind(@NonNull View rootView) {
        // Casts the same view twice, so both fields reference one object; a view that is not a
        // RecyclerView makes the cast throw ClassCastException.
        return new RecyclerPairBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
