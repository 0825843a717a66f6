/*
 * Pairs a MaterialCardView root with the single RecyclerView inside it, so callers can fill the
 * list and add the card to a parent through getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding3 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final RecyclerView recycler;

    public CardListBinding3(@NonNull MaterialCardView rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The card itself is the root, so the recycler is only visible once this card is attached.
        return rootView;
    }
}
