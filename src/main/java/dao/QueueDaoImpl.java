/*
 * Persists the play queue in the queue_items table through Room. Rows are written with INSERT OR
 * REPLACE, removed one at a time or all together, and read back as QueueItem objects. The
 * constructor prepares one insertion adapter and four shared statements. Each write method
 * acquires its statement, binds its arguments and passes it to execute, which runs it in a
 * transaction and then releases it. saveCurrentTrack marks only the given track, so keeping a
 * single current row means calling resetCurrent first.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.QueueDao;
import app.model.QueueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The play queue DAO (SRDatabase.queueDao()). track_id holds the MediaStore id and is the
 * primary key, so a track is queued once; rows are read back in track_order.
 */
public final class QueueDaoImpl implements QueueDao {
	public final RoomDatabase database;

	/**
	 * Because of OR REPLACE, inserting a track_id that is already queued overwrites its order,
	 * current flag and position instead of failing.
	 */
	public final EntityInsertionAdapter<QueueItem> insertAdapter;

	public final SharedSQLiteStatement deleteByTrackIdStatement;

	public final SharedSQLiteStatement deleteAllStatement;

	public final SharedSQLiteStatement saveCurrentStatement;

	public final SharedSQLiteStatement resetCurrentStatement;

	public QueueDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		this.insertAdapter = new EntityInsertionAdapter<QueueItem>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `queue_items` (`track_id`,`track_order`,`is_current`,`last_position`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final QueueItem entity) {
				stmt.bindLong(1, entity.trackId);
				stmt.bindLong(2, entity.trackOrder);
				// Stored as 1 or 0; getAll reads any nonzero value back as true.
				stmt.bindLong(3, entity.isCurrent ? 1 : 0);
				stmt.bindLong(4, entity.lastPosition);
			}
		};
		this.deleteByTrackIdStatement = statement(__db, "DELETE FROM queue_items WHERE track_id = ?");
		this.deleteAllStatement = statement(__db, "DELETE FROM queue_items");
		// The position placeholder comes first and the track id second, which is the order
		// saveCurrentTrack binds them in. An unknown track_id updates no row and raises no error.
		this.saveCurrentStatement = statement(__db, "UPDATE queue_items SET is_current = 1, last_position = ? WHERE track_id = ?");
		this.resetCurrentStatement = statement(__db, "UPDATE queue_items SET is_current = 0");
	}

	/**
	 * A shared statement is compiled once and handed out by acquire. Every acquire needs a
	 * matching release, which execute performs.
	 */
	private static SharedSQLiteStatement statement(final RoomDatabase __db, final String sql) {
		return new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return sql;
			}
		};
	}

	@Override
	public void insertAll(final List<QueueItem> items) {
		database.assertNotSuspendingTransaction();
		// The whole list commits in one transaction. If any insert throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back every row of this
		// call.
		database.beginTransaction();
		try {
			insertAdapter.insert(items);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void insert(final QueueItem item) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			insertAdapter.insert(item);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteById(final long trackId) {
		final SupportSQLiteStatement _stmt = deleteByTrackIdStatement.acquire();
		_stmt.bindLong(1, trackId);
		execute(deleteByTrackIdStatement, _stmt);
	}

	@Override
	public void deleteAll() {
		execute(deleteAllStatement, deleteAllStatement.acquire());
	}

	@Override
	public void saveCurrentTrack(final long trackId, final int position) {
		final SupportSQLiteStatement _stmt = saveCurrentStatement.acquire();
		_stmt.bindLong(1, position);
		_stmt.bindLong(2, trackId);
		execute(saveCurrentStatement, _stmt);
	}

	@Override
	public void resetCurrent() {
		execute(resetCurrentStatement, resetCurrentStatement.acquire());
	}

	/**
	 * Common tail of the four write methods. The finally block ends the transaction before
	 * returning the statement, and it runs even when the update throws, so a failed write leaves
	 * the shared statement free for the next caller.
	 */
	private void execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			shared.release(_stmt);
		}
	}

	@Override
	public List<QueueItem> getAll() {
		// track_id is a rowid alias, so without ORDER BY the rows would come back by MediaStore id.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM queue_items ORDER BY track_order", 0);
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
			final int _cursorIndexOfTrackOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "track_order");
			final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
			final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
			// An empty table gives an empty list, never null.
			final List<QueueItem> _result = new ArrayList<QueueItem>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				// All four column indexes were resolved before the loop, so a table missing any
				// column throws before any row is read.
				_result.add(new QueueItem(_cursor.getLong(_cursorIndexOfTrackId), _cursor.getInt(_cursorIndexOfTrackOrder),
						_cursor.getInt(_cursorIndexOfIsCurrent) != 0, _cursor.getInt(_cursorIndexOfLastPosition)));
			}
			return _result;
		} finally {
			// Cursor and query are released even when mapping a row throws.
			_cursor.close();
			_statement.release();
		}
	}
}
