/*
 * Captures a bridge and a text value and, when run, passes both to the NativeBridge method that
 * kind selects.
 */
package com.selvavo.app.helper;

/**
 * Runs one of several bridge actions with the captured text, selected by {@code kind}.
 */
public final class NativeBridgeStringRunnable implements Runnable {

    public final int kind;

    public final NativeBridge bridge;

    public final String text;

    public NativeBridgeStringRunnable(
            NativeBridge bridge,
            String text,
            int kind
    ) {
        this.kind = kind;

        this.bridge = bridge;
        this.text = text;
    }

    public NativeBridgeStringRunnable(
            NativeBridge bridge,
            String text
    ) {
        // The two-argument constructor fixes kind to 1, so an instance built this way always calls
        // audioFun.
        kind = 1;

        this.text = text;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 are explicit; 2 or any other value calls openGame with the text.
        switch (kind) {
            case 0: {
                NativeBridge.startBBSucc(bridge, text);
                break;
            }

            case 1: {
                NativeBridge.audioFun(bridge, text);
                break;
            }

            default:
                NativeBridge.openGame(bridge, text);
                break;
        }
    }
}
