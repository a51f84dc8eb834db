/*
 * A LongRef subclass whose two constructors differ only in the id they pass up: the given
 * MediaStore id, or 0 when none is known.
 */
package util;

import app.model.LongRef;

/**
 * Posted after a song file was deleted. It is a LongRef carrying the track's MediaStore id, so it
 * reaches the song list's LongRef subscriber, which drops that track.
 */
public final class TrackDeletedEvent extends LongRef {
    public TrackDeletedEvent(long mediaStoreId) {
        super(mediaStoreId);
    }

    /** Without an id no row matches, so the list only shows the deletion toast. */
    public TrackDeletedEvent() {
        this(0L);
    }
}
