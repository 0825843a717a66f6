/*
 * Inflates the fragment_gift_rank layout and binds its RankTabView and SRecyclerView list. inflate
 * looks up rank_tabs and then rank_list. A null from either breaks out of the labelled block to a
 * NullPointerException naming the ID that failed. On success it returns a binding with the root
 * cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteren.wang.srecyclerview.SRecyclerView;
import com.selvavo.app.ui.rank.widget.RankTabView;
import com.umanch.andzdq.R;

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

    /**
      * Inflates fragment_gift_rank; with attachToParent true the row is also added to parent.
      */
    @NonNull
    public static RankBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means attachment is decided here. A null
        // parent with attachToParent true throws at addView.
        View rootView = inflater.inflate(R.layout.fragment_gift_rank, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            // rank_tabs is checked first, so if both children are missing the message names
            // rank_tabs.
            id = R.id.rank_tabs;
            RankTabView rankTabs = ViewBindings.findChildViewById(rootView, id);
            if (rankTabs == null) {
                break missingId;
            }

            id = R.id.rank_list;
            SRecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
            if (rankList == null) {
                break missingId;
            }

            return new RankBinding2((ConstraintLayout) rootView, rankTabs, rankList);
        }
        // Reached only through a break. id then holds rank_list when the tabs were found but the
        // list was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
