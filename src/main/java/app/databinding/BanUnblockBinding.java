/*
 * Holds a ConstraintLayout root and six TextViews in final fields, four of them named for days,
 * hours, minutes and seconds. The constructor receives every view already resolved, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activity_ban_unblock layout, built by BanUnBlockActivity from the views it looks up.
 */
public final class BanUnblockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView banReasonView;

  @NonNull
  public final TextView customerView;

  @NonNull
  public final TextView daysView;

  @NonNull
  public final TextView hoursView;

  @NonNull
  public final TextView minutesView;

  @NonNull
  public final TextView secondsView;

  /**
   * The root comes first, then the children in alphabetical order of field name. All six children
   * are TextViews, so a swapped pair compiles and wires the wrong view to a field. Callers must
   * follow this exact order.
   */
  public BanUnblockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView banReasonView,
      @NonNull TextView customerView, @NonNull TextView daysView, @NonNull TextView hoursView,
      @NonNull TextView minutesView, @NonNull TextView secondsView) {
    this.rootView = rootView;
    this.banReasonView = banReasonView;
    this.customerView = customerView;
    this.daysView = daysView;
    this.hoursView = hoursView;
    this.minutesView = minutesView;
    this.secondsView = secondsView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
