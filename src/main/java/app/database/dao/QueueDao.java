/*
 * Declares the queue_items operations: reading the queue, adding or removing items, clearing it,
 * and recording or resetting which track is current.
 */
package app.database.dao;

import app.model.QueueItem;

import java.util.List;

/** The `queue_items` table (SRDatabase.queueDao(), implemented by dao.QueueDaoImpl). */
public interface QueueDao {
    /** The queue in track_order. */
    List<QueueItem> getAll();

    void insertAll(List<QueueItem> items);

    void insert(QueueItem item);

    void deleteById(long trackId);

    void deleteAll();

    void saveCurrentTrack(long trackId, int position);

    void resetCurrent();
}
