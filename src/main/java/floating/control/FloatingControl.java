/*
 * Declares no members of its own and simply extends IFxControl.
 */
package floating.control;

import com.petterp.floatingx.listener.control.IFxControl;

public interface FloatingControl extends IFxControl {
}
