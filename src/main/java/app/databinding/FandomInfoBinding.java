/*
 * Collects the views of one screen into final fields: a constraint layout root with an app bar, a
 * toolbar and a background image, an album-add view, a member view, a loading view, and a recycler
 * view next to a swipe-refresh layout. The constructor takes all nine views in a fixed order and
 * assigns each to its field. The object is therefore complete as soon as it exists, and nothing is
 * looked up later. getRoot returns the constraint layout, which is the view to attach or set as
 * content.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.common.base.common.widget.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.selvavo.app.ui.message.fandom.widget.FandomAlbumAddView;
import com.selvavo.app.ui.message.fandom.widget.FandomInfoMemberView;

public final class FandomInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FandomAlbumAddView albumAddView;

    @NonNull
    public final FandomInfoMemberView memberView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    public FandomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull FandomAlbumAddView albumAddView, @NonNull FandomInfoMemberView memberView, @NonNull ImageView backgroundImage, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.albumAddView = albumAddView;
        this.memberView = memberView;
        this.backgroundImage = backgroundImage;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
