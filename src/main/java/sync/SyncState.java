/*
 * An immutable holder of one int, so a changed state means a new object.
 */
package sync;

/** The state of the asset pack sync, as a number. */
public final class SyncState {
    private final int value;

    public SyncState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
