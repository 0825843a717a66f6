/*
 * Exposes a LinearLayout screen with two edit texts and a RecyclerView, named for room name, room
 * title and seats; fields are assigned once in the constructor and getRoot returns the
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class EditListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etRoomName;

  @NonNull
  public final AppCompatEditText etRoomTitle;

  @NonNull
  public final RecyclerView recyclerSeat;

  /**
   * The two edit texts share a type, so swapping the etRoomName and etRoomTitle arguments compiles
   * but wires each field to the other view.
   */
  public EditListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etRoomName, @NonNull AppCompatEditText etRoomTitle,
      @NonNull RecyclerView recyclerSeat) {
    this.rootView = rootView;
    this.etRoomName = etRoomName;
    this.etRoomTitle = etRoomTitle;
    this.recyclerSeat = recyclerSeat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
