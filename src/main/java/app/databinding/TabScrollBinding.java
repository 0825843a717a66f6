/*
 * Holds a HorizontalScrollView root and four AppCompatCheckedTextView tabs, assigned once by the
 * constructor; getRoot returns the scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class TabScrollBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootLayout;

  @NonNull
  public final AppCompatCheckedTextView tabOne;

  @NonNull
  public final AppCompatCheckedTextView tabTwo;

  @NonNull
  public final AppCompatCheckedTextView tabThree;

  @NonNull
  public final AppCompatCheckedTextView tabFour;

  /**
   * Tabs map by position to tabOne through tabFour. Each is a checked text view, so the caller
   * sets any selection state on the views themselves, and the binding keeps no selected index.
   */
  public TabScrollBinding(@NonNull HorizontalScrollView rootLayout,
      @NonNull AppCompatCheckedTextView tabOne, @NonNull AppCompatCheckedTextView tabTwo,
      @NonNull AppCompatCheckedTextView tabThree, @NonNull AppCompatCheckedTextView tabFour) {
    this.rootLayout = rootLayout;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.tabFour = tabFour;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
