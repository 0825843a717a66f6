package reactive;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that exposes the type of the value returned.
 *
 * @param <T> the returned value type
 */
public interface CallableTask<T> extends Callable<T> {

}
