/*
 * Holds a ConstraintLayout root, a CarJoinAnimUserView, an SVGACachePreviewView, a MediaPlayerEx
 * and a RoomEnterView. Each is passed once to the constructor, kept in a final field and reached
 * directly by callers. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.agora.MediaPlayerEx;
import com.selvavo.app.ui.talk.room.widget.CarJoinAnimUserView;
import com.selvavo.app.ui.talk.widget.RoomEnterView;
import com.selvavo.app.ui.widget.SVGACachePreviewView;

public final class RoomEnterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CarJoinAnimUserView carJoinView;

    @NonNull
    public final SVGACachePreviewView svgaPreview;

    @NonNull
    public final MediaPlayerEx player;

    @NonNull
    public final RoomEnterView enterView;

    public RoomEnterBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CarJoinAnimUserView carJoinView,
            @NonNull SVGACachePreviewView svgaPreview,
            @NonNull MediaPlayerEx player,
            @NonNull RoomEnterView enterView
    ) {
        this.rootLayout = rootLayout;
        this.carJoinView = carJoinView;
        this.svgaPreview = svgaPreview;
        this.player = player;
        this.enterView = enterView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
