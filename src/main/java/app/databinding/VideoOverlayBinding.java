/*
 * Holds a RelativeLayout root with an SVGAImageView and a MediaPlayerEx view, each stored once in
 * a final field, and getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.selvavo.app.agora.MediaPlayerEx;

public final class VideoOverlayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MediaPlayerEx player;

    @NonNull
    public final SVGAImageView svgaView;

    /**
     * svgaView comes before player here, while the fields are declared the other way round; the
     * types differ, so a swap will not compile.
     */
    public VideoOverlayBinding(@NonNull RelativeLayout rootView, @NonNull SVGAImageView svgaView,
            @NonNull MediaPlayerEx player) {
        this.rootView = rootView;
        this.svgaView = svgaView;
        this.player = player;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
