/*
 * Wraps a ConstraintLayout root, a FrameLayout and a LuckyGiftSendView that the caller locates and
 * passes in. The references are final, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.widget.LuckyGiftSendView;

public final class LuckyGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LuckyGiftSendView giftView;

    /**
     * frame and giftView are kept apart from the root so callers can reach them without a view
     * lookup.
     */
    public LuckyGiftBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frame,
            @NonNull LuckyGiftSendView giftView
    ) {
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.giftView = giftView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
