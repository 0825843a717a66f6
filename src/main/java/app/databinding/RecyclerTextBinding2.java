/*
 * Holds a RelativeLayout root with a RecyclerView and a TextView, both final and set once, and
 * getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * familyUserList is stored as recyclerView, and tvEmptyFamilyUser is stored as tvConfirm.
   */
  public RecyclerTextBinding2(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView familyUserList, @NonNull TextView tvEmptyFamilyUser) {
    this.rootView = rootView;
    this.recyclerView = familyUserList;
    this.tvConfirm = tvEmptyFamilyUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
