package reactive;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Combines {@link QueueFuseable} with {@link Disposable} in one interface.
 *
 * @param <T> the value type received and fused
 */
public interface FuseableSubscriber<T> extends QueueFuseable<T>, Disposable {
}
