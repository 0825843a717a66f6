package reactive;

import app.rx.disposable.Disposable;

/**
 * Combines {@link QueueFuseable} with {@link Disposable} in one interface.
 *
 * @param <T> the value type received and fused
 */
public interface FuseableSubscriber<T> extends QueueFuseable<T>, Disposable {
}
