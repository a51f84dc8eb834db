/*
 * Pairs a favourite-entry id with a media store id as a serializable value. equals and hashCode
 * both use exactly these two fields, so two entries match only when both ids agree.
 */
package app.model;

import util.StringBuilders;
import core.Base;

import java.io.Serializable;

public final class FavTrack extends Base implements Serializable {
    public long id;
    public final long mediaStoreId;

    public FavTrack(long id, long mediaStoreId) {
        this.id = id;
        this.mediaStoreId = mediaStoreId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FavTrack)) return false;

        FavTrack otherFavorite = (FavTrack) other;
        if (id != otherFavorite.id) return false;
        if (mediaStoreId != otherFavorite.mediaStoreId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its two 32-bit halves; the id part is multiplied
        // by 31 before the store id is added.
        int n = ((int) (id ^ (id >>> 32))) * 31;
        return n + ((int) (mediaStoreId ^ (mediaStoreId >>> 32)));
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("FavTrack(id=").append(id).append(", mediaStoreId=").append(mediaStoreId)
                .append(')').toString();
    }
}
