/*
 * supplier reads SyncStateHolder.syncState on every get, so it sees later reassignments rather
 * than the value present at class load.
 */
package service;

import java.util.function.Supplier;

import sync.SyncState;
import sync.SyncStateHolder;

/** Hands out the current asset pack sync state. */
public final class AssetPackService {
    public static Supplier<SyncState> supplier = new Supplier<SyncState>() {
        @Override
        public SyncState get() {
            return SyncStateHolder.syncState;
        }
    };

    private AssetPackService() {
    }
}
