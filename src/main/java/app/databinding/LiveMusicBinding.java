/*
 * Stores the views of a layout that places a MaterialCardView, a LiveMusicSearchView, a
 * LiveMusicListItemView2 and a TextView inside a ConstraintLayout root. All five are final and
 * non-null, passed in by the caller and never replaced, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.live.open.LiveMusicListItemView2;
import com.selvavo.app.ui.live.open.LiveMusicSearchView;

public final class LiveMusicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cvInputView;

    @NonNull
    public final LiveMusicSearchView musicSearchView;

    @NonNull
    public final LiveMusicListItemView2 talkMusicListItemView;

    @NonNull
    public final TextView tvSearch;

    /**
     * Each argument is stored unchanged in the field of the same name; the constructor neither
     * checks the views nor links them to each other.
     */
    public LiveMusicBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView cvInputView,
            @NonNull LiveMusicSearchView musicSearchView,
            @NonNull LiveMusicListItemView2 talkMusicListItemView,
            @NonNull TextView tvSearch) {
        this.root = root;
        this.cvInputView = cvInputView;
        this.musicSearchView = musicSearchView;
        this.talkMusicListItemView = talkMusicListItemView;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
