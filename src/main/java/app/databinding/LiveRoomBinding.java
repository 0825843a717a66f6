/*
 * Holds the views of a live-room layout: a RelativeLayout root plus a calling view, an input view,
 * a live view and a stickers view. All five are passed in once and are final, so re-inflating the
 * layout needs a new binding. getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.stickers.StickersView;
import com.selvavo.app.ui.live.widget.LiveCallingView;
import com.selvavo.app.ui.live.widget.LiveInputView;
import com.selvavo.app.ui.live.widget.LiveView;

public final class LiveRoomBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LiveCallingView callingView;

    @NonNull
    public final LiveInputView inputView;

    @NonNull
    public final LiveView liveView;

    @NonNull
    public final StickersView stickersView;

    public LiveRoomBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull LiveCallingView callingView,
            @NonNull LiveInputView inputView,
            @NonNull LiveView liveView,
            @NonNull StickersView stickersView
    ) {
        this.rootLayout = rootLayout;
        this.callingView = callingView;
        this.inputView = inputView;
        this.liveView = liveView;
        this.stickersView = stickersView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
