/*
 * Records one queue entry: a track id, its position in the queue, whether it is the current entry
 * and a saved playback position. All four fields are mutable and all feed equals and hashCode.
 * Changing one therefore alters the hash of an item already stored in a hash-based collection.
 */
package app.model;

import util.StringBuilders;

public final class QueueItem {
    public long trackId;
    public int  trackOrder;

    public boolean isCurrent;
    public  int lastPosition;

    public QueueItem(long trackId, int trackOrder, boolean isCurrent, int lastPosition) {
        this.trackId = trackId;
        this.trackOrder = trackOrder;

        this.isCurrent = isCurrent;
        this.lastPosition = lastPosition;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof QueueItem)) return false;
        QueueItem otherItem = (QueueItem) other;

        if (trackId != otherItem.trackId) return false;
        if (trackOrder != otherItem.trackOrder) return false;
        if (isCurrent != otherItem.isCurrent) return false;
        return  lastPosition == otherItem.lastPosition;
    }

    @Override public int hashCode() {
        // Each field is added and the total multiplied by 31, with isCurrent counting as 1 or 0.
        int n = ((int) (trackId ^ (trackId >>> 32))) * 31;
        n = (n + trackOrder) * 31;
        n = (n + (isCurrent ? 1 : 0)) * 31;
        return n + (lastPosition);
    }

    @Override public String toString() {
        return StringBuilders.newBuilder("SRQueueItem(trackId=").append(trackId)
                .append(", trackOrder=").append(trackOrder).append(", isCurrent=")
                .append(isCurrent).append(", lastPosition=").append(lastPosition).append(')').toString();
    }

}
