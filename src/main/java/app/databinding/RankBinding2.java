package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.rank.widget.RankTabView;

public final class RankBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RankTabView rankTabs;

    @NonNull
    public final SRecyclerView rankList;

    public RankBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull RankTabView rankTabs,
            @NonNull SRecyclerView rankList
    ) {
        this.rootView = rootView;
        this.rankTabs = rankTabs;
        this.rankList = rankList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
