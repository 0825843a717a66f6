/*
 * Holds the views of a login form: a LinearLayout root, a ButtonView, a text input, a RecyclerView
 * and a toolbar. Callers pass views they have already built to the constructor, which stores each
 * one in a final field. getRoot returns the LinearLayout, for setContentView or for adding to a
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.login.widget.ButtonView;

public final class LoginFormBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public LoginFormBinding2(@NonNull LinearLayout rootView, @NonNull ButtonView button,
      @NonNull AppCompatEditText input, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
