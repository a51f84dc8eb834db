/*
 * A single mutable static field, read afresh by AssetPackService's supplier.
 */
package sync;

/** The last known sync state; 0 until a sync reports another. */
public final class SyncStateHolder {
    public static SyncState syncState = new SyncState(0);

    private SyncStateHolder() {
    }
}
