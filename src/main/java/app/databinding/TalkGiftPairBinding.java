/*
 * Binds a layout whose top element is a TalkGiftItemView. The static inflate inflates it and
 * attaches it to parent when asked. It then builds the binding straight from the root without any
 * child lookups, and getRoot returns firstGift.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.talk.room.widget.TalkGiftItemView;
import com.umanch.andzdq.R;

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

    @Override
    @NonNull
    public final View getRoot() {
        return firstGift;
    }

    /**
      * Inflates view_talk_gift; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static TalkGiftPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.view_talk_gift, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The root is cast to TalkGiftItemView for each argument, so a layout with any other top
        // element throws ClassCastException here.
        return new TalkGiftPairBinding((TalkGiftItemView) rootView, (TalkGiftItemView) rootView);
    }
}
