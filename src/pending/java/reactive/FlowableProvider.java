package reactive;

import stream.Upstream;

/**
 * Provides access to the upstream source.
 *
 * @param <T> the value type
 */
public interface FlowableProvider<T> {
    /**
     * Returns the upstream source this provider gives access to.
     */
    Upstream<T> source();
}
