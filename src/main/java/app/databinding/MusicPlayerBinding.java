/*
 * Binds the music-player card layout. inflate creates view_talk_room_music, attaches it to the
 * given parent, and looks up seven child views by id. It then passes them, with the root cast to
 * MaterialCardView, to the constructor. The lookups run as a nested chain in which the shared id
 * variable holds the id currently sought, so a missing view ends the chain and the final throw can
 * name it. getRoot returns the card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.common.widget.BaseEventView;
import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;
import com.umanch.andzdq.R;
import com.selvavo.app.ui.talk.widget.MarqueeTextView;

public final class MusicPlayerBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final SVGAImageView animView;

    @NonNull
    public final ImageView listIcon;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView pointIcon;

    @NonNull
    public final RelativeLayout menuLayout;

    @NonNull
    public final MarqueeTextView nameText;

    public MusicPlayerBinding(
            @NonNull MaterialCardView card,
            @NonNull SVGAImageView animView,
            @NonNull ImageView listIcon,
            @NonNull ImageView nextIcon,
            @NonNull ImageView playIcon,
            @NonNull ImageView pointIcon,
            @NonNull RelativeLayout menuLayout,
            @NonNull MarqueeTextView nameText
    ) {
        this.card = card;
        this.animView = animView;
        this.listIcon = listIcon;
        this.nextIcon = nextIcon;
        this.playIcon = playIcon;
        this.pointIcon = pointIcon;
        this.menuLayout = menuLayout;
        this.nameText = nameText;
    }

    /**
     * When parent is non-null, the returned binding's root is already a child of parent. With a
     * null parent, the view is inflated without parent layout params and left detached.
     */
    @NonNull
    public static MusicPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable BaseEventView parent) {
        int id;
        // attachToRoot is false so the inflater returns the layout root rather than the parent,
        // which the child lookups and the cast below need. The explicit addView then does the
        // attaching.
        View view = inflater.inflate(R.layout.view_talk_room_music, parent, false);
        if (parent != null) {
            parent.addView(view);
        }

        // Each step sets id before looking it up. For example, if iv_music_next is absent, id
        // still holds R.id.iv_music_next when control falls out of the chain, so the exception
        // reports that name.
        id = R.id.iv_music_anim;
        SVGAImageView animView = (SVGAImageView) ViewBindings.findChildViewById(view, id);
        if (animView != null) {
            id = R.id.iv_music_list;
            ImageView listIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (listIcon != null) {
                id = R.id.iv_music_next;
                ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (nextIcon != null) {
                    id = R.id.iv_music_play;
                    ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (playIcon != null) {
                        id = R.id.iv_play_point;
                        ImageView pointIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (pointIcon != null) {
                            id = R.id.rl_music_menu;
                            RelativeLayout menuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (menuLayout != null) {
                                id = R.id.tv_music_name;
                                MarqueeTextView nameText = (MarqueeTextView) ViewBindings.findChildViewById(view, id);
                                if (nameText != null) {
                                    // This point is reached only when all seven children were
                                    // found. The root must be a MaterialCardView, or the cast
                                    // throws ClassCastException.
                                    return new MusicPlayerBinding(
                                            (MaterialCardView) view, animView,
                                            listIcon, nextIcon, playIcon, pointIcon,
                                            menuLayout, nameText
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name. This makes a
        // layout lacking any required child fail at inflation rather than at first use.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
