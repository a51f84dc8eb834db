/*
 * Stores favourite tracks as rows of fav_track using Room's generated pattern. Writes go through a
 * prepared insert adapter or a shared delete statement, each inside its own transaction. Reads go
 * through pooled RoomSQLiteQuery objects that one private helper maps to FavTrack. Every method
 * blocks, so it must run where Room allows database access. getAll and findFavorite share that
 * mapping, so a column change affects both.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.FavTrack;

import java.util.ArrayList;
import java.util.List;

/** One row per favourite MediaStore id (unique index on media_store_id). */
public final class FavTrackDaoImpl implements FavTrackDao {
	/**
	 * Used by every method for transactions and queries; the adapter and the statement are built
	 * against this same instance.
	 */
	public final RoomDatabase database;

	/**
	 * Built once and reused: it compiles its INSERT lazily and rebinds it for each entity.
	 */
	public final EntityInsertionAdapter<FavTrack> insertAdapter;

	public final SharedSQLiteStatement deleteByMediaStoreIdStatement;

	public FavTrackDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		this.insertAdapter = new EntityInsertionAdapter<FavTrack>(__db) {
			@Override
			public String createQuery() {
				// nullif turns an id of 0 into NULL so the database assigns one, while any other
				// id, e.g. 7, is written as given; OR REPLACE overwrites a row that conflicts on a
				// unique column instead of failing.
				return "INSERT OR REPLACE INTO `fav_track` (`id`,`media_store_id`) VALUES (nullif(?, 0),?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final FavTrack entity) {
				stmt.bindLong(1, entity.id);
				stmt.bindLong(2, entity.mediaStoreId);
			}
		};
		this.deleteByMediaStoreIdStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM fav_track WHERE media_store_id = ?";
			}
		};
	}

	@Override
	public void insert(final FavTrack favTrack) {
		// Room throws here when this blocking call is made from inside a suspending transaction.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			insertAdapter.insert(favTrack);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteById(final long mediaStoreId) {
		database.assertNotSuspendingTransaction();
		// The shared statement is reused across calls; the finally block releases it even when the
		// delete throws.
		final SupportSQLiteStatement _stmt = deleteByMediaStoreIdStatement.acquire();
		_stmt.bindLong(1, mediaStoreId);
		database.beginTransaction();
		try {
			// An id with no row deletes nothing and is not an error.
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteByMediaStoreIdStatement.release(_stmt);
		}
	}

	@Override
	public List<FavTrack> getAll() {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fav_track", 0);
		return query(_statement);
	}

	@Override
	public FavTrack findFavorite(final long mediaStoreId) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fav_track WHERE media_store_id = ?", 1);
		_statement.bindLong(1, mediaStoreId);
		final List<FavTrack> _rows = query(_statement);
		// Only the first match is returned, and an empty result gives null.
		return _rows.isEmpty() ? null : _rows.get(0);
	}

	private List<FavTrack> query(final RoomSQLiteQuery _statement) {
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
			// Sized to the row count, so the list does not grow while it fills.
			final List<FavTrack> _result = new ArrayList<FavTrack>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				_result.add(new FavTrack(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfMediaStoreId)));
			}
			return _result;
		} finally {
			_cursor.close();
			// Returns the query to Room's pool, so it must not be used after this and is never
			// handed to callers.
			_statement.release();
		}
	}
}
