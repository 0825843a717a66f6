package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.widget.MoneyView;

/**
 * Holds one money row. The root is kept as a ConstraintLayout, but getRoot hands it out only as a
 * plain View.
 */
public final class MoneyItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final MoneyView money;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatCheckedTextView check;

  public MoneyItemBinding2(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull MoneyView money, @NonNull TextView title,
      @NonNull AppCompatCheckedTextView check) {
    this.root = root;
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.money = money;
    this.title = title;
    this.check = check;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
