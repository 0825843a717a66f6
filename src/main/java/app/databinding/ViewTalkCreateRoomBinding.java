/*
 * Holds the create-room form's views as public final fields, set once in the constructor. getRoot
 * returns the LinearLayout root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the view_talk_create_room layout, built by TalkCreateRoomView from the views it looks up.
 */
public final class ViewTalkCreateRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * etRoomName and etRoomTitle are both AppCompatEditTexts and sit next to each other in the
   * constructor. Swapping them compiles and exchanges which field reads which input.
   */
  @NonNull
  public final AppCompatEditText etRoomName;

  @NonNull
  public final AppCompatEditText etRoomTitle;

  @NonNull
  public final RecyclerView recyclerSeat;

  @NonNull
  public final TextView tvRoomBackpack;

  public ViewTalkCreateRoomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etRoomName, @NonNull AppCompatEditText etRoomTitle,
      @NonNull RecyclerView recyclerSeat, @NonNull TextView tvRoomBackpack) {
    this.rootView = rootView;
    this.etRoomName = etRoomName;
    this.etRoomTitle = etRoomTitle;
    this.recyclerSeat = recyclerSeat;
    this.tvRoomBackpack = tvRoomBackpack;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
