/*
 * Keeps final references to a RecyclerView, a TaskTimeView and a TextView that sit in a
 * ConstraintLayout. The rootView argument is stored as rootLayout, and getRoot returns it for
 * attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.task.widget.TaskTimeView;

public final class TaskTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TaskTimeView timeView;

  @NonNull
  public final TextView textView;

  /**
   * Views are stored in argument order and are not looked up, so they must already belong to the
   * rootView tree.
   */
  public TaskTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TaskTimeView timeView,
      @NonNull TextView textView) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.timeView = timeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
