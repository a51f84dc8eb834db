/*
 * Reads and writes Track rows in the SQLite table `tracks` through Room's RoomDatabase. Each
 * TrackDao method uses either a pooled one-off query or a statement built once in the constructor
 * and reused. Each of the five write methods checks that it is off the main thread and outside a
 * suspending transaction, then runs in its own transaction. The four reads that return tracks map
 * every cursor column into one Track constructor call. Column names appear in the insert SQL, in
 * the bind indexes and in the cursor lookups, and all three must change together when a column is
 * added.
 */
package app.database.dao;

import app.model.Track;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows in `tracks` are keyed by `id`, but several rows may share one `media_store_id`. The deleteById,
 * updateShortcutId and updateFolderName methods match on `media_store_id`, so they touch every such row at once.
 */
@SuppressWarnings("unchecked")
public final class TrackDaoImpl implements TrackDao {
	/**
	 * Shared by every method for transactions, thread checks and cursor queries; each adapter and
	 * statement below is tied to this same instance.
	 */
	public final RoomDatabase database;

	/**
	 * Reused for every insertAll call: it holds one INSERT OR REPLACE statement and rebinds it for
	 * each Track.
	 */
	public final EntityInsertionAdapter<Track> insertAdapter;

	/**
	 * Deletes by the row key `id`, one row per Track, unlike deleteById, which matches
	 * media_store_id; deleteAll is its one caller here.
	 */
	public final EntityDeletionOrUpdateAdapter<Track> deleteAdapter;

	/**
	 * Each shared statement compiles its SQL when first acquired and is reused afterwards; every
	 * acquire must be paired with a release, which the methods below do in finally blocks.
	 */
	public final SharedSQLiteStatement deleteByMediaStoreIdStatement;

	public final SharedSQLiteStatement updateFolderNameStatement;

	public final SharedSQLiteStatement updateShortcutIdStatement;

	/**
	 * Only builds the adapters and statements; their SQL text is supplied through createQuery when
	 * each is first acquired.
	 */
	public TrackDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		// Writes one row per Track, with values taken from bind() below.
		this.insertAdapter = new EntityInsertionAdapter<Track>(__db) {
			@Override
			public String createQuery() {
				// The 14 placeholders follow the column list, and bind() below binds them by
				// position, so a column added here needs its bind index added in the same order.
				// An id of 0 is written as NULL via nullif. Any other id replaces the row already
				// holding that key rather than failing.
				return "INSERT OR REPLACE INTO `tracks` (`id`,`media_store_id`,`title`,`artist`,`path`,`duration`,`album`,`cover_art`,`playlist_id`,`track_id`,`folder_name`,`shortcut_id`,`time_added`,`size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Track entity) {
				// Bind indexes 1 to 14 must stay in step with the column order in createQuery(). Swapping
				// two of them stores each value in the other's column without any error.
				stmt.bindLong(1, entity.id);
				stmt.bindLong(2, entity.mediaStoreId);
				if (entity.title == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, entity.title);
				}
				if (entity.artist == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, entity.artist);
				}
				if (entity.path == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, entity.path);
				}
				stmt.bindLong(6, entity.duration);
				if (entity.album == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, entity.album);
				}
				if (entity.coverArt == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, entity.coverArt);
				}
				stmt.bindLong(9, entity.playListId);
				stmt.bindLong(10, entity.trackId);
				if (entity.folderName == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, entity.folderName);
				}
				if (entity.shortcutID == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, entity.shortcutID);
				}
				stmt.bindLong(13, entity.timeAdded);
				stmt.bindLong(14, entity.size);
			}
		};
		// Each Track passed in is turned into one DELETE keyed on its id.
		this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Track>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `tracks` WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Track entity) {
				// Only id is bound, so the Track's other fields play no part in choosing which row
				// is removed.
				stmt.bindLong(1, entity.id);
			}
		};
		// Matches media_store_id, so one execution may remove several rows.
		this.deleteByMediaStoreIdStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM tracks WHERE media_store_id = ?";
				return _query;
			}
		};
		// The new value is placeholder 1 and the media_store_id is placeholder 2, the order in
		// which updateFolderName binds them.
		this.updateFolderNameStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE tracks SET folder_name = ? WHERE media_store_id = ?";
				return _query;
			}
		};
		// As above, placeholder 1 is the new shortcut value and placeholder 2 the media_store_id
		// key.
		this.updateShortcutIdStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE tracks SET shortcut_id = ? WHERE media_store_id = ?";
				return _query;
			}
		};
	}

	/**
	 * All inserts share one transaction. If the third of five tracks fails,
	 * setTransactionSuccessful is skipped and endTransaction rolls back, so none of the five are
	 * kept. An empty list commits an empty transaction.
	 */
	@Override
	public void insertAll(final List<Track> tracks) {
		database.assertNotSuspendingTransaction();
		database.assertNotMainThread();
		database.beginTransaction();
		try {
			insertAdapter.insert(tracks);
			database.setTransactionSuccessful();
		} finally {
			// In the finally block, endTransaction commits only if setTransactionSuccessful ran
			// and otherwise rolls back; leaving it out would leave the transaction open on this
			// connection.
			database.endTransaction();
		}
	}

	/**
	 * GROUP BY media_store_id yields one Track per distinct media_store_id: rows with id 1 and id
	 * 2 that both hold media_store_id 7 come back as a single Track. The query does not say which
	 * of the two rows supplies the other columns, and no ORDER BY fixes the list order.
	 */
	@Override
	public List<Track> getAll() {
		final String _sql = "SELECT * FROM tracks GROUP BY media_store_id";
		// acquire takes a query object from Room's shared pool, sized here for zero bind
		// arguments; the finally block returns it with release, after which it must not be used.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		database.assertNotSuspendingTransaction();
		// The false argument leaves the cursor as returned rather than copying it, and null passes
		// no cancellation signal.
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			// Column positions are looked up once, before the loop, and each lookup throws if the
			// column is missing, so a renamed table column fails here instead of reading the wrong
			// data.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
			final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
			final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
			final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
			final int _cursorIndexOfCoverArt = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_art");
			final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
			final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
			final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
			final int _cursorIndexOfShortcutID = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
			final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_added");
			final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
			// The capacity comes from the row count; with no rows the method returns an empty
			// list, not null.
			final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final Track _item;
				final long _tmpId;
				// Numeric columns are read without an isNull check, so a NULL stored in one reads
				// back as 0.
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				final long _tmpMediaStoreId;
				_tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				final String _tmpArtist;
				if (_cursor.isNull(_cursorIndexOfArtist)) {
					_tmpArtist = null;
				} else {
					_tmpArtist = _cursor.getString(_cursorIndexOfArtist);
				}
				final String _tmpPath;
				if (_cursor.isNull(_cursorIndexOfPath)) {
					_tmpPath = null;
				} else {
					_tmpPath = _cursor.getString(_cursorIndexOfPath);
				}
				final int _tmpDuration;
				// Each getter type matches the Track constructor: long for id, media_store_id and
				// time_added, and int for duration, playlist_id, track_id and size.
				_tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
				final String _tmpAlbum;
				if (_cursor.isNull(_cursorIndexOfAlbum)) {
					_tmpAlbum = null;
				} else {
					_tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
				}
				final String _tmpCoverArt;
				if (_cursor.isNull(_cursorIndexOfCoverArt)) {
					_tmpCoverArt = null;
				} else {
					_tmpCoverArt = _cursor.getString(_cursorIndexOfCoverArt);
				}
				final int _tmpPlayListId;
				_tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
				final int _tmpTrackId;
				_tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
				final String _tmpFolderName;
				if (_cursor.isNull(_cursorIndexOfFolderName)) {
					_tmpFolderName = null;
				} else {
					_tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
				}
				final String _tmpShortcutID;
				if (_cursor.isNull(_cursorIndexOfShortcutID)) {
					_tmpShortcutID = null;
				} else {
					_tmpShortcutID = _cursor.getString(_cursorIndexOfShortcutID);
				}
				final long _tmpTimeAdded;
				_tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
				final int _tmpSize;
				_tmpSize = _cursor.getInt(_cursorIndexOfSize);
				// Arguments are passed by position in column order. Swapping two of the same type,
				// such as playListId and trackId, still compiles and silently crosses their
				// values.
				_item = new Track(_tmpId,_tmpMediaStoreId,_tmpTitle,_tmpArtist,_tmpPath,_tmpDuration,_tmpAlbum,_tmpCoverArt,_tmpPlayListId,_tmpTrackId,_tmpFolderName,_tmpShortcutID,_tmpTimeAdded,_tmpSize);
				_result.add(_item);
			}
			return _result;
		} finally {
			// Both the cursor and the pooled query are freed here even when mapping throws.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * There is no GROUP BY, so every row with this playlist id is returned, including several that
	 * share a media_store_id; the list size equals what count returns for the same id.
	 */
	@Override
	public List<Track> getByPlaylist(final int playlistId) {
		final String _sql = "SELECT * FROM tracks WHERE playlist_id = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// playlistId is widened from int to the long bind.
		_statement.bindLong(_argIndex, playlistId);
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
			final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
			final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
			final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
			final int _cursorIndexOfCoverArt = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_art");
			final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
			final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
			final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
			final int _cursorIndexOfShortcutID = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
			final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_added");
			final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
			final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final Track _item;
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				final long _tmpMediaStoreId;
				_tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				final String _tmpArtist;
				if (_cursor.isNull(_cursorIndexOfArtist)) {
					_tmpArtist = null;
				} else {
					_tmpArtist = _cursor.getString(_cursorIndexOfArtist);
				}
				final String _tmpPath;
				if (_cursor.isNull(_cursorIndexOfPath)) {
					_tmpPath = null;
				} else {
					_tmpPath = _cursor.getString(_cursorIndexOfPath);
				}
				final int _tmpDuration;
				_tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
				final String _tmpAlbum;
				if (_cursor.isNull(_cursorIndexOfAlbum)) {
					_tmpAlbum = null;
				} else {
					_tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
				}
				final String _tmpCoverArt;
				if (_cursor.isNull(_cursorIndexOfCoverArt)) {
					_tmpCoverArt = null;
				} else {
					_tmpCoverArt = _cursor.getString(_cursorIndexOfCoverArt);
				}
				final int _tmpPlayListId;
				_tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
				final int _tmpTrackId;
				_tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
				final String _tmpFolderName;
				if (_cursor.isNull(_cursorIndexOfFolderName)) {
					_tmpFolderName = null;
				} else {
					_tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
				}
				final String _tmpShortcutID;
				if (_cursor.isNull(_cursorIndexOfShortcutID)) {
					_tmpShortcutID = null;
				} else {
					_tmpShortcutID = _cursor.getString(_cursorIndexOfShortcutID);
				}
				final long _tmpTimeAdded;
				_tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
				final int _tmpSize;
				_tmpSize = _cursor.getInt(_cursorIndexOfSize);
				_item = new Track(_tmpId,_tmpMediaStoreId,_tmpTitle,_tmpArtist,_tmpPath,_tmpDuration,_tmpAlbum,_tmpCoverArt,_tmpPlayListId,_tmpTrackId,_tmpFolderName,_tmpShortcutID,_tmpTimeAdded,_tmpSize);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<Track> findByFolder(final String folderName) {
		// The WHERE filter runs before grouping, so each media_store_id appears once among the
		// rows in that folder; a media_store_id whose rows are in two folders can appear in the
		// results for both folders.
		final String _sql = "SELECT * FROM tracks WHERE folder_name = ? GROUP BY media_store_id";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null folderName binds NULL, and because `folder_name = NULL` is never true in SQL, the
		// result is then an empty list, even though some rows may have a NULL folder_name.
		if (folderName == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, folderName);
		}
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
			final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
			final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
			final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
			final int _cursorIndexOfCoverArt = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_art");
			final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
			final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
			final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
			final int _cursorIndexOfShortcutID = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
			final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_added");
			final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
			final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final Track _item;
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				final long _tmpMediaStoreId;
				_tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				final String _tmpArtist;
				if (_cursor.isNull(_cursorIndexOfArtist)) {
					_tmpArtist = null;
				} else {
					_tmpArtist = _cursor.getString(_cursorIndexOfArtist);
				}
				final String _tmpPath;
				if (_cursor.isNull(_cursorIndexOfPath)) {
					_tmpPath = null;
				} else {
					_tmpPath = _cursor.getString(_cursorIndexOfPath);
				}
				final int _tmpDuration;
				_tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
				final String _tmpAlbum;
				if (_cursor.isNull(_cursorIndexOfAlbum)) {
					_tmpAlbum = null;
				} else {
					_tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
				}
				final String _tmpCoverArt;
				if (_cursor.isNull(_cursorIndexOfCoverArt)) {
					_tmpCoverArt = null;
				} else {
					_tmpCoverArt = _cursor.getString(_cursorIndexOfCoverArt);
				}
				final int _tmpPlayListId;
				_tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
				final int _tmpTrackId;
				_tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
				final String _tmpFolderName;
				if (_cursor.isNull(_cursorIndexOfFolderName)) {
					_tmpFolderName = null;
				} else {
					_tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
				}
				final String _tmpShortcutID;
				if (_cursor.isNull(_cursorIndexOfShortcutID)) {
					_tmpShortcutID = null;
				} else {
					_tmpShortcutID = _cursor.getString(_cursorIndexOfShortcutID);
				}
				final long _tmpTimeAdded;
				_tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
				final int _tmpSize;
				_tmpSize = _cursor.getInt(_cursorIndexOfSize);
				_item = new Track(_tmpId,_tmpMediaStoreId,_tmpTitle,_tmpArtist,_tmpPath,_tmpDuration,_tmpAlbum,_tmpCoverArt,_tmpPlayListId,_tmpTrackId,_tmpFolderName,_tmpShortcutID,_tmpTimeAdded,_tmpSize);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * For example, if three rows share media_store_id 7, deleteById(7) removes all three in one
	 * statement. A value that matches nothing deletes nothing and still commits. The affected-row
	 * count from executeUpdateDelete is discarded.
	 */
	@Override
	public void deleteById(final long mediaStoreId) {
		database.assertNotSuspendingTransaction();
		// acquire returns the shared compiled DELETE; the finally block hands it back with release
		// after the transaction ends, including when execution fails.
		final SupportSQLiteStatement _stmt = deleteByMediaStoreIdStatement.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, mediaStoreId);
		database.assertNotMainThread();
		database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteByMediaStoreIdStatement.release(_stmt);
		}
	}

	/**
	 * A null shortcutId binds SQL NULL, so passing null clears shortcut_id on every row with that
	 * media_store_id.
	 */
	@Override
	public void updateShortcutId(final String shortcutId, final long mediaStoreId) {
		database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = updateShortcutIdStatement.acquire();
		int _argIndex = 1;
		if (shortcutId == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, shortcutId);
		}
		_argIndex = 2;
		_stmt.bindLong(_argIndex, mediaStoreId);
		database.assertNotMainThread();
		database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			// The statement is released after endTransaction, so it is returned to the shared pool
			// whether the update committed or rolled back.
			updateShortcutIdStatement.release(_stmt);
		}
	}

	/**
	 * Rewrites folder_name on every row that shares the media_store_id, which changes what
	 * findByFolder returns for both the old and the new name.
	 */
	@Override
	public void updateFolderName(final String folderName, final long mediaStoreId) {
		database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = updateFolderNameStatement.acquire();
		int _argIndex = 1;
		// Unlike updateShortcutId, folderName goes straight to the string bind with no null branch.
		_stmt.bindString(_argIndex, folderName);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, mediaStoreId);
		database.assertNotMainThread();
		database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			updateFolderNameStatement.release(_stmt);
		}
	}

	/**
	 * Only the first matching row is read; when several rows share the media_store_id, no ORDER BY
	 * fixes which one that is. Returns null, not an empty Track, when nothing matches, so callers
	 * must check for it.
	 */
	@Override
	public Track findById(final long mediaStoreId) {
		final String _sql = "SELECT * FROM tracks WHERE media_store_id = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, mediaStoreId);
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMediaStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_store_id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
			final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
			final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
			final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
			final int _cursorIndexOfCoverArt = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_art");
			final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
			final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
			final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
			final int _cursorIndexOfShortcutID = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
			final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_added");
			final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
			final Track _result;
			// If moveToFirst returns false, no row matched, and the else branch gives null.
			if(_cursor.moveToFirst()) {
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				final long _tmpMediaStoreId;
				_tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				final String _tmpArtist;
				if (_cursor.isNull(_cursorIndexOfArtist)) {
					_tmpArtist = null;
				} else {
					_tmpArtist = _cursor.getString(_cursorIndexOfArtist);
				}
				final String _tmpPath;
				if (_cursor.isNull(_cursorIndexOfPath)) {
					_tmpPath = null;
				} else {
					_tmpPath = _cursor.getString(_cursorIndexOfPath);
				}
				final int _tmpDuration;
				_tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
				final String _tmpAlbum;
				if (_cursor.isNull(_cursorIndexOfAlbum)) {
					_tmpAlbum = null;
				} else {
					_tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
				}
				final String _tmpCoverArt;
				if (_cursor.isNull(_cursorIndexOfCoverArt)) {
					_tmpCoverArt = null;
				} else {
					_tmpCoverArt = _cursor.getString(_cursorIndexOfCoverArt);
				}
				final int _tmpPlayListId;
				_tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
				final int _tmpTrackId;
				_tmpTrackId = _cursor.getInt(_cursorIndexOfTrackId);
				final String _tmpFolderName;
				if (_cursor.isNull(_cursorIndexOfFolderName)) {
					_tmpFolderName = null;
				} else {
					_tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
				}
				final String _tmpShortcutID;
				if (_cursor.isNull(_cursorIndexOfShortcutID)) {
					_tmpShortcutID = null;
				} else {
					_tmpShortcutID = _cursor.getString(_cursorIndexOfShortcutID);
				}
				final long _tmpTimeAdded;
				_tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
				final int _tmpSize;
				_tmpSize = _cursor.getInt(_cursorIndexOfSize);
				_result = new Track(_tmpId,_tmpMediaStoreId,_tmpTitle,_tmpArtist,_tmpPath,_tmpDuration,_tmpAlbum,_tmpCoverArt,_tmpPlayListId,_tmpTrackId,_tmpFolderName,_tmpShortcutID,_tmpTimeAdded,_tmpSize);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * COUNT(*) without GROUP BY always yields exactly one row, so when no track matches, the 0
	 * comes from the query itself rather than from the fallback branch.
	 */
	@Override
	public int count(final int playlistId) {
		final String _sql = "SELECT COUNT(*) FROM tracks WHERE playlist_id = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, playlistId);
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _result;
			if (_cursor.moveToFirst()) {
				// Column 0 is the single COUNT(*) value, read by position because the column has
				// no declared name.
				_result = _cursor.getInt(0);
			} else {
				_result = 0;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Deletes each Track by its id in one transaction, so a failure partway rolls back the deletes
	 * already done. Rows that share a media_store_id with a listed Track but hold a different id
	 * are left in place.
	 */
	@Override
	public void deleteAll(final List<Track> tracks) {
		database.assertNotSuspendingTransaction();
		database.assertNotMainThread();
		database.beginTransaction();
		try {
			// handleMultiple runs the DELETE once per Track and returns the total number of rows
			// removed, which is discarded here.
			deleteAdapter.handleMultiple(tracks);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
}
