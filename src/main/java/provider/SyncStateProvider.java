/*
 * A single-method source of a sync state, returned as an untyped Object.
 */
package provider;

/** Supplies the current sync state. */
public interface SyncStateProvider {
    Object getSyncState();
}
