/*
 * Lets the adapter be handed to code expecting a no-argument Kotlin lambda; it holds the adapter
 * and returns Unit after notifying.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Refreshes the whole track list when invoked.
public final class RefreshTrackListCallback extends Lambda<Unit> implements Function0<Unit> {

    public final TrackListAdapter adapter;

    public RefreshTrackListCallback(TrackListAdapter trackListAdapter) {
        super(0);
        this.adapter = trackListAdapter;
    }

    @Override // functions.Function0
    public Unit invoke() {
        // No item range is given, so every bound row is rebound.
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
