package reactive;

/**
 * 简单队列
 * @param <T> the value type
 */
public interface SimpleQueue<T> {
    boolean offer(T value);

    /**
     * May throw a checked Exception, so every caller must handle or declare it.
     */
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
