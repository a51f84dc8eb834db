/*
 * Event holding the queue as a raw List. The field is final, but the list is stored as given, not
 * copied.
 */
package common;

import java.util.List;

/** Posted by the player service with its queue after the queue changed. */
public final class QueueChangedEvent {
    public final List tracks;

    public QueueChangedEvent(List tracks) {
        this.tracks = tracks;
    }
}
