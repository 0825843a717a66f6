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

/**
 * Ten final view references, each set once in the constructor. The binding holds them but never
 * configures them.
 */
public final class BannerListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final CRecyclerView recyclerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatCheckedTextView tabOne;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatCheckedTextView tabTwo;

    @NonNull
    public final AppCompatCheckedTextView tabThree;

    /**
     * tabOne, tabTwo and tabThree share a type, and textView sits between them in the argument
     * list. Since AppCompatCheckedTextView is a TextView, a tab passed as textView also compiles,
     * so check the order against the fields.
     */
    public BannerListBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull BannerView bannerView,
            @NonNull CRecyclerView recyclerView,
            @NonNull ImageView imageView,
            @NonNull LoadingView loadingView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AppCompatCheckedTextView tabOne,
            @NonNull TextView textView,
            @NonNull AppCompatCheckedTextView tabTwo,
            @NonNull AppCompatCheckedTextView tabThree
    ) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.tabOne = tabOne;
        this.textView = textView;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
