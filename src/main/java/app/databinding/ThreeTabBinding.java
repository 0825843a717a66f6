/*
 * Keeps typed references to three checkable tab text views whose root is a HorizontalScrollView,
 * which scrolls its content sideways when the content is wider than the view.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class ThreeTabBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView root;

  @NonNull
  public final AppCompatCheckedTextView firstTab;

  @NonNull
  public final AppCompatCheckedTextView secondTab;

  @NonNull
  public final AppCompatCheckedTextView thirdTab;

  /**
   * All three tabs share one type, so argument order alone decides which is firstTab, secondTab
   * and thirdTab.
   */
  public ThreeTabBinding(@NonNull HorizontalScrollView root,
      @NonNull AppCompatCheckedTextView firstTab,
      @NonNull AppCompatCheckedTextView secondTab,
      @NonNull AppCompatCheckedTextView thirdTab) {
    this.root = root;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
