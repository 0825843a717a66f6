/*
 * Keeps a ConstraintLayout root and three ApplyMediaView slots, so callers reach the media views
 * through fields instead of lookups by ID.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.apply.widget.ApplyMediaView;

public final class ApplyMediaBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ApplyMediaView mediaOne;

    @NonNull
    public final ApplyMediaView mediaTwo;

    @NonNull
    public final ApplyMediaView mediaThree;

    /**
     * The three media arguments share one type, so only their order decides which becomes
     * mediaOne, mediaTwo and mediaThree.
     */
    public ApplyMediaBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ApplyMediaView mediaOne,
            @NonNull ApplyMediaView mediaTwo,
            @NonNull ApplyMediaView mediaThree
    ) {
        this.rootView = rootView;
        this.mediaOne = mediaOne;
        this.mediaTwo = mediaTwo;
        this.mediaThree = mediaThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
