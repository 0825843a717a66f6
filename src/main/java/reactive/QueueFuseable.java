package reactive;

/**
 * A {@link SimpleQueue} that can negotiate a fusion mode.
 *
 * @param <T> the value type
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {
    /**
     * Takes the requested fusion mode as an int and returns the mode settled on.
     */
    int requestFusion(int mode);
}
