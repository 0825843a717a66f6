package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.room.widget.TalkGiftItemView;

/**
 * There is no separate root: firstGift is the root, and secondGift is held on its own.
 */
public final class TalkGiftPairBinding implements ViewBinding {
    @NonNull
    public final TalkGiftItemView firstGift;

    @NonNull
    public final TalkGiftItemView secondGift;

    public TalkGiftPairBinding(@NonNull TalkGiftItemView firstGift,
            @NonNull TalkGiftItemView secondGift) {
        this.firstGift = firstGift;
        this.secondGift = secondGift;
    }

    /**
     * Returns firstGift itself, so anything done to the root acts on that gift view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return firstGift;
    }
}
