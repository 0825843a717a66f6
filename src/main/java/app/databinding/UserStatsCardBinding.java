/*
 * Binds a MaterialCardView root holding three data widgets: a UserEvaluateDataView, a
 * UserOnlineTimeView and a UserRateView. The constructor stores them once, and getRoot returns the
 * card. The card is what gets attached, and each widget is updated through its own field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvavo.app.ui.anchor.work.widget.UserEvaluateDataView;
import com.selvavo.app.ui.home.widget.UserOnlineTimeView;
import com.selvavo.app.ui.home.widget.UserRateView;

public final class UserStatsCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final UserEvaluateDataView evaluateData;
    @NonNull
    public final UserOnlineTimeView onlineTime;
    @NonNull
    public final UserRateView rateView;
    
    public UserStatsCardBinding(
            @NonNull MaterialCardView card,
            @NonNull UserEvaluateDataView evaluateData,
            @NonNull UserOnlineTimeView onlineTime,
            @NonNull UserRateView rateView) {
        this.card = card;
        this.evaluateData = evaluateData;
        this.onlineTime = onlineTime;
        this.rateView = rateView;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return card;
    }
}
