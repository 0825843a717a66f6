/*
 * Collects the children of a RelativeLayout root: a LiveMessageTabView, a LiveRoomMusicView, two
 * RecyclerViews and a TextView. The caller resolves the views and the constructor stores them.
 * They are then read through the final fields, and getRoot returns the RelativeLayout so the whole
 * block can be placed in a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.live.widget.LiveMessageTabView;
import com.selvavo.app.ui.live.widget.LiveRoomMusicView;

public final class LiveRoomBinding5 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LiveMessageTabView messageTab;

  @NonNull
  public final LiveRoomMusicView musicView;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final TextView text;

  /**
   * The two RecyclerViews are kept in parameter order, first then second, so swapping the
   * arguments swaps which list each field names.
   */
  public LiveRoomBinding5(@NonNull RelativeLayout rootView,
      @NonNull LiveMessageTabView messageTab, @NonNull LiveRoomMusicView musicView,
      @NonNull RecyclerView recyclerViewFirst, @NonNull RecyclerView recyclerViewSecond,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.messageTab = messageTab;
    this.musicView = musicView;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
