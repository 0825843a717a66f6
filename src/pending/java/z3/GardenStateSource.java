package z3;

import h3.LiveOpenCallback;

import app.rx.disposable.Disposable;

import l3.InteractTapListener;

/**
 * Abstract {@link LiveOpenCallback} whose subclasses implement
 * {@link #subscribe(InteractTapListener)}.
 */

public abstract class GardenStateSource<T> extends LiveOpenCallback<T> {
    /**
     * Subscribes the given listener to this source.
     *
     * @param observer the listener to subscribe
     */
    public abstract void subscribe(InteractTapListener<? super Disposable> observer);
}
