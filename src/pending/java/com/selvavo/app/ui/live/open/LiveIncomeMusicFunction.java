/*
 * A no-argument callback that carries two objects. Their meaning depends on the id. With id 0,
 * first is a LiveIncome and second its LiveGiftIncomeAdapter. With any other id, first is an
 * ItemLiveMusicListHolder and second the LiveMusic it shows.
 */
package com.selvavo.app.ui.live.open;

import com.fennonia.net.response.LiveIncome;
import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function0;

public final class LiveIncomeMusicFunction implements Function0 {
    public final Object first;
    public final Object second;
    public final int id;

    /**
     * The id comes first among the constructor's parameters, and the two objects are stored in the
     * order given. Swapping them makes the casts in invoke fail.
     */
    public LiveIncomeMusicFunction(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LiveGiftIncomeAdapter.ItemLiveGiftIncomeHolder.notifyTap((LiveIncome) this.first, (LiveGiftIncomeAdapter) this.second);
            default:
                // Both casts run before the call, so a mismatched pair throws ClassCastException
                // here rather than inside the holder.
                return LiveMusicListAdapter2.ItemLiveMusicListHolder.onFavoriteClicked((LiveMusicListAdapter2.ItemLiveMusicListHolder) this.first, (LiveMusic) this.second);
        }
    }
}
