/*
 * Packages one action on a captured NativeBridge as a Runnable so it can be posted and run later;
 * kind picks which static NativeBridge method receives the bridge.
 */
package com.selvavo.app.helper;

/**
 * Runs one of several bridge actions selected by {@code kind}.
 */
public final class NativeBridgeRunnable implements Runnable {

    public final int kind;

    public final NativeBridge bridge;

    public NativeBridgeRunnable(
            NativeBridge bridge,
            int kind
    ) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Each case breaks after its call, so exactly one action runs. Kinds 0 to 3 are explicit,
        // and any other value runs runBridgeTask.
        switch (kind) {
            case 0: {
                NativeBridge.onInitWeb(bridge);
                break;
            }

            case 1: {
                NativeBridge.startBB(bridge);
                break;
            }

            case 2: {
                NativeBridge.finish(bridge);
                break;
            }

            case 3: {
                NativeBridge.reload(bridge);
                break;
            }

            default:
                NativeBridge.runBridgeTask(bridge);
                break;
        }
    }
}
