package app.actions;

import app.model.Track;

/**
 * Shared stateless selector that maps a Track to its trackId; a non-Track argument throws
 * ClassCastException.
 */
public final class TrackKeySelector extends ob.h_2 implements nb.l_2 {
    public static final TrackKeySelector instance = new TrackKeySelector();

    public TrackKeySelector() {
        super(1);
    }

    @Override
    public Object f(Object obj) {
        Track track = (Track) obj;
        a9.b_2.k(track, "it");
        return track.trackId;
    }
}
