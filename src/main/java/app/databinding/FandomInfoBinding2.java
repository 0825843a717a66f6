/*
 * Pairs a LinearLayout root with the FandomInfoView inside it, so callers can reach that child
 * through a final field and get the root from getRoot without searching the hierarchy again.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvavo.app.ui.message.fandom.widget.FandomInfoView;

public final class FandomInfoBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FandomInfoView fandomInfo;

  public FandomInfoBinding2(@NonNull LinearLayout rootView, @NonNull FandomInfoView fandomInfo) {
    this.rootView = rootView;
    this.fandomInfo = fandomInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
