package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.live.open.LiveMusicListItemView2;
import com.selvavo.app.ui.live.open.LiveMusicSearchView;

/**
 * The search view and list item are exposed as their own types, so their methods need no cast.
 */
public final class LiveMusicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final LiveMusicSearchView searchView;

    @NonNull
    public final LiveMusicListItemView2 listItem;

    @NonNull
    public final TextView title;

    /**
     * The constructor trusts the caller that every view lies inside root. Nothing here verifies
     * it.
     */
    public LiveMusicBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView card,
            @NonNull LiveMusicSearchView searchView,
            @NonNull LiveMusicListItemView2 listItem,
            @NonNull TextView title) {
        this.root = root;
        this.card = card;
        this.searchView = searchView;
        this.listItem = listItem;
        this.title = title;
    }

    /**
     * Returns the ConstraintLayout, not card.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
