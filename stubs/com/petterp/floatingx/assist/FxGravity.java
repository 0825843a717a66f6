// Stand-in for FloatingX (com.petterp.floatingx, not served by the registry): a floating view
// shown over the app's activities. Where on the screen the floating view starts.
package com.petterp.floatingx.assist;

import android.view.Gravity;

public enum FxGravity {
    RIGHT_OR_TOP(Gravity.END | Gravity.TOP),
    RIGHT_OR_CENTER(Gravity.END | Gravity.CENTER_VERTICAL);

    public final int value;

    FxGravity(int value) {
        this.value = value;
    }
}
