/*
 * Holds the views of a seat: a ConstraintLayout root with an avatar frame, an emoji view, two
 * images, a name label, a mic preview, a mic volume view and a MoneyView. The constructor maps
 * each argument to a field once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.prop.widget.AvatarFrameView;
import com.selvavo.app.ui.prop.widget.MicPreviewView;
import com.selvavo.app.ui.talk.room.widget.SeatEmojiView;
import com.selvavo.app.ui.talk.room.widget.SeatMicVolumeView;
import com.selvavo.app.ui.widget.MoneyView;

public final class SeatItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarFrameView avatarFrameView;

    @NonNull
    public final SeatEmojiView seatEmojiView;

    @NonNull
    public final ImageView ivSeatFace;

    @NonNull
    public final ImageView ivSeatLeave;

    @NonNull
    public final TextView tvSeatName;

    @NonNull
    public final MicPreviewView micPreviewView;

    @NonNull
    public final SeatMicVolumeView micVolumeView;

    @NonNull
    public final MoneyView moneyView;

    /**
     * Argument names differ from field names, so the mapping matters when changing this. iconFirst
     * goes to ivSeatFace, iconSecond to ivSeatLeave, label to tvSeatName, avatarFrame to
     * avatarFrameView, micPreview to micPreviewView, money to moneyView, emojiView to
     * seatEmojiView and micVolume to micVolumeView. The two ImageView arguments share a type, so
     * swapping them compiles.
     */
    public SeatItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarFrameView avatarFrame, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull MicPreviewView micPreview,
            @NonNull MoneyView money, @NonNull SeatEmojiView emojiView,
            @NonNull SeatMicVolumeView micVolume, @NonNull TextView label) {
        this.rootView = rootView;
        this.avatarFrameView = avatarFrame;
        this.ivSeatFace = iconFirst;
        this.ivSeatLeave = iconSecond;
        this.micPreviewView = micPreview;
        this.moneyView = money;
        this.seatEmojiView = emojiView;
        this.micVolumeView = micVolume;
        this.tvSeatName = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
