/*
 * Holds the views of a screen with a banner, a refreshable CRecyclerView list, a LoadingView and
 * three checkable tabs (tvAll, tvFollow, tvRecent), plus a chat image and text. The constructor
 * only stores references, so finding the views must happen before it is called. Fields are final,
 * so a binding stays tied to one view tree for its whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.ixteren.wang.srecyclerview.CRecyclerView;
import com.selvavo.app.ui.widget.BannerView;

public final class BannerListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final CRecyclerView cRecyclerView;

    @NonNull
    public final ImageView ivChatLv;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * tvAll, tvFollow and tvRecent are the same AppCompatCheckedTextView type, so the constructor
     * keeps them apart only by argument position.
     */
    @NonNull
    public final AppCompatCheckedTextView tvAll;

    @NonNull
    public final TextView tvChatStart;

    @NonNull
    public final AppCompatCheckedTextView tvFollow;

    @NonNull
    public final AppCompatCheckedTextView tvRecent;

    /**
     * ivChatLv and tvChatStart arrive between the list and tab views; keep this order in step with
     * callers when adding or removing a view.
     */
    public BannerListBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull BannerView bannerView,
            @NonNull CRecyclerView cRecyclerView,
            @NonNull ImageView ivChatLv,
            @NonNull LoadingView loadingView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AppCompatCheckedTextView tvAll,
            @NonNull TextView tvChatStart,
            @NonNull AppCompatCheckedTextView tvFollow,
            @NonNull AppCompatCheckedTextView tvRecent
    ) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.cRecyclerView = cRecyclerView;
        this.ivChatLv = ivChatLv;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.tvAll = tvAll;
        this.tvChatStart = tvChatStart;
        this.tvFollow = tvFollow;
        this.tvRecent = tvRecent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
