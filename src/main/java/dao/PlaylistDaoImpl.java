/*
 * Room DAO for the playlists table. The constructor prepares one adapter per write statement, and
 * each write method runs its adapter inside a transaction. Both read methods go through the
 * private query helper, which maps each cursor row to a Playlist.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.PlaylistDao;
import app.model.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists DAO (SRDatabase.playlistDao()). A playlist's tracks are `tracks` rows with its id
 * in playlist_id.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
	public final RoomDatabase database;

	public final EntityInsertionAdapter<Playlist> insertAdapter;

	public final EntityDeletionOrUpdateAdapter<Playlist> updateAdapter;

	public final EntityDeletionOrUpdateAdapter<Playlist> deleteAdapter;

	public PlaylistDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		this.insertAdapter = new EntityInsertionAdapter<Playlist>(__db) {
			@Override
			public String createQuery() {
				// nullif(?, 0) turns an id of 0 into NULL, so a new Playlist with id 0 gets an id
				// chosen by SQLite. Any other id is inserted as given, and ABORT fails the insert
				// if that id already exists.
				return "INSERT OR ABORT INTO `playlists` (`id`,`title`,`image_path`) VALUES (nullif(?, 0),?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Playlist entity) {
				stmt.bindLong(1, entity.id);
				// bindString does not accept null, so title and imagePath must be set before
				// writing.
				stmt.bindString(2, entity.title);
				stmt.bindString(3, entity.imagePath);
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
			@Override
			public String createQuery() {
				// The row is found by its id and id is set to the same value, so an update never
				// moves a playlist. If no row has that id, nothing changes.
				return "UPDATE OR ABORT `playlists` SET `id` = ?,`title` = ?,`image_path` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Playlist entity) {
				stmt.bindLong(1, entity.id);
				stmt.bindString(2, entity.title);
				stmt.bindString(3, entity.imagePath);
				stmt.bindLong(4, entity.id);
			}
		};
		this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `playlists` WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Playlist entity) {
				stmt.bindLong(1, entity.id);
			}
		};
	}

	@Override
	public long insert(final Playlist playlist) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// Returns the new row id; for an id of 0 this is the id SQLite picked.
			final long _result = insertAdapter.insertAndReturnId(playlist);
			// Only this call lets endTransaction commit. If the adapter throws first, the
			// transaction is rolled back.
			database.setTransactionSuccessful();
			return _result;
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void update(final Playlist playlist) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			updateAdapter.handle(playlist);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteAll(final List<Playlist> playlists) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// Runs the delete once per playlist inside one transaction, so either every row goes
			// or none does.
			deleteAdapter.handleMultiple(playlists);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public List<Playlist> getAll() {
		// acquire takes the number of arguments, here 0. The query helper releases the statement
		// after reading.
		return query(RoomSQLiteQuery.acquire("SELECT * FROM playlists", 0));
	}

	@Override
	public Playlist findByName(final String title) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlists WHERE title = ?", 1);
		// A null title is bound as NULL. In SQL, title = NULL is never true, so that case returns
		// null.
		if (title == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, title);
		}
		final List<Playlist> _rows = query(_statement);
		// Returns null when no row matches. If several rows share the title, the first row read is
		// returned.
		return _rows.isEmpty() ? null : _rows.get(0);
	}

	private List<Playlist> query(final RoomSQLiteQuery _statement) {
		database.assertNotSuspendingTransaction();
		// false means the cursor is not copied, and there is no cancellation signal.
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			// Column indexes are looked up once by name; a missing column throws
			// IllegalArgumentException.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
			// An ArrayList, because PlaylistsFragment and AddToPlaylistSheet cast the result to one.
			final ArrayList<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final Playlist _item = new Playlist();
				_item.id = _cursor.getInt(_cursorIndexOfId);
				_item.setTitle(_cursor.getString(_cursorIndexOfTitle));
				_item.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
				_result.add(_item);
			}
			return _result;
		} finally {
			// Closing the cursor and releasing the pooled statement happen in finally, so both run
			// even when mapping a row throws.
			_cursor.close();
			_statement.release();
		}
	}
}
