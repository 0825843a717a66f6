package reactive;

/**
 * Marker subtype of {@link SimpleQueue}.
 *
 * @param <T> the value type
 */
public interface PlainQueue<T> extends SimpleQueue<T> {

}
