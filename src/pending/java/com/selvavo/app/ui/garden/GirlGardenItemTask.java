/*
 * Wraps a no-argument click action for one garden list item that hands the garden and its item
 * holder to one of six holder handlers. The index is fixed at construction and read on each
 * invoke, and the handler's return value is returned as is. Both references are captured in final
 * fields, so each call acts on the garden bound when the action was built.
 */
package com.selvavo.app.ui.garden;

import com.fennonia.net.response.Garden;

import kotlin.jvm.functions.Function0;

/** Runs an item-holder action for a garden, chosen by case index. */
public final class GirlGardenItemTask implements Function0 {
    public final int caseIndex;
    public final Garden garden;
    public final GirlGardenAdapter.GirlGardenItemHolder holder;

    /**
     * The garden-first argument order builds the avatar-click action with index 0.
     */
    public GirlGardenItemTask(Garden garden, GirlGardenAdapter.GirlGardenItemHolder girlGardenItemHolder) {
        this.caseIndex = 0;
        this.garden = garden;
        this.holder = girlGardenItemHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Garden garden = this.garden;
        GirlGardenAdapter.GirlGardenItemHolder girlGardenItemHolder = this.holder;
        // Indices 0 to 4 map to avatar, like, comment, share and more; any other value, such as 5,
        // runs onFollowClick.
        switch (i) {
            case 0:
                return GirlGardenAdapter.GirlGardenItemHolder.onAvatarClick(garden, girlGardenItemHolder);
            case 1:
                return GirlGardenAdapter.GirlGardenItemHolder.onLikeClick(garden, girlGardenItemHolder);
            case 2:
                return GirlGardenAdapter.GirlGardenItemHolder.onCommentClick(garden, girlGardenItemHolder);
            case 3:
                return GirlGardenAdapter.GirlGardenItemHolder.onShareClick(garden, girlGardenItemHolder);
            case 4:
                return GirlGardenAdapter.GirlGardenItemHolder.onMoreClick(garden, girlGardenItemHolder);
            default:
                return GirlGardenAdapter.GirlGardenItemHolder.onFollowClick(garden, girlGardenItemHolder);
        }
    }

    /**
     * This constructor takes the holder first and an explicit index, yet the handlers still
     * receive the garden before the holder.
     */
    public GirlGardenItemTask(GirlGardenAdapter.GirlGardenItemHolder girlGardenItemHolder, Garden garden, int i) {
        this.caseIndex = i;
        this.holder = girlGardenItemHolder;
        this.garden = garden;
    }
}
