/*
 * Wraps one of three fragment handlers as a no-argument Function0, chosen by a selector fixed at
 * construction; invoke passes the fragment to that handler and returns its result.
 */
package z2;

import com.selvavo.app.ui.garden.dialog.DialogGardenMoreFragment;

import kotlin.jvm.functions.Function0;

public final class GardenMoreAction implements Function0 {
    public final int selector;
    public final DialogGardenMoreFragment fragment;

    public GardenMoreAction(DialogGardenMoreFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return DialogGardenMoreFragment.onEditTapped(fragment);
            case 1:
                return DialogGardenMoreFragment.onDeleteTapped(fragment);
            // Any selector other than 0 or 1, including negatives, runs the cancel handler.
            default:
                return DialogGardenMoreFragment.onCancelTapped(fragment);
        }
    }
}
