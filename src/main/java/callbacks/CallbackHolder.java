/*
 * A plain holder; listener is null until a caller assigns it.
 */
package callbacks;

/**
 * Holds an optional listener that UiTask (any mode other than 0) notifies.
 */
public class CallbackHolder {
    public Listener listener;

    public interface Listener {
        void onAction();
    }
}
