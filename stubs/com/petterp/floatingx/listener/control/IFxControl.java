// Stand-in for FloatingX (com.petterp.floatingx, not served by the registry): a floating view
// shown over the app's activities. The handle of an installed floating view.
package com.petterp.floatingx.listener.control;

public interface IFxControl {
    /** Shows the view over the current activity and the ones that follow. */
    void show();

    /** Removes the view and forgets the installation. */
    void cancel();
}
