/*
 * Holds a ConstraintLayout root together with an SVGACacheView and a MediaPlayerEx view, each in a
 * final non-null field. The constructor only stores the views it is given and starts nothing on
 * them, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.agora.MediaPlayerEx;
import com.selvavo.app.ui.widget.SVGACacheView;

public final class MediaPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SVGACacheView svgaView;

    @NonNull
    public final MediaPlayerEx mediaPlayer;

    public MediaPlayerBinding(@NonNull ConstraintLayout root,
            @NonNull SVGACacheView svgaView,
            @NonNull MediaPlayerEx mediaPlayer) {
        this.root = root;
        this.svgaView = svgaView;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
