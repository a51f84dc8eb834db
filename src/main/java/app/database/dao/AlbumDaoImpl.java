/*
 * Room data access for the albums table, holding one insert adapter and one update adapter built
 * against the given database. insert and update each run in their own transaction and mark it
 * successful only after the adapter returns. A throw therefore ends the transaction without
 * committing. getAll runs a plain query and maps each row to an Album using column indexes found
 * once. Both adapters share bindAlbum, so the seven columns bind in the same order for both
 * statements.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * Albums are keyed by their MediaStore album id. insert() keeps a row that already exists, so a
 * renamed title or a chosen cover survives the next MediaStore scan.
 */
public final class AlbumDaoImpl implements AlbumDao {
	public final RoomDatabase database;

	public final EntityInsertionAdapter<Album> insertAdapter;

	public final EntityDeletionOrUpdateAdapter<Album> updateAdapter;

	public AlbumDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		this.insertAdapter = new EntityInsertionAdapter<Album>(__db) {
			@Override
			public String createQuery() {
				// nullif(?, 0) sends an id of 0 as NULL rather than 0; any other id is stored as
				// given.
				return "INSERT OR IGNORE INTO `albums` (`id`,`artist`,`title`,`coverArt`,`year`,`trackCnt`,`imagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Album entity) {
				bindAlbum(stmt, entity);
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<Album>(__db) {
			@Override
			public String createQuery() {
				// The id is set as well as matched with the same value, so the row keeps its key.
				// For an Album with id 42, parameters 1 and 8 are both 42. OR ABORT makes a
				// constraint failure undo this statement and throw.
				return "UPDATE OR ABORT `albums` SET `id` = ?,`artist` = ?,`title` = ?,`coverArt` = ?,`year` = ?,`trackCnt` = ?,`imagePath` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final Album entity) {
				bindAlbum(stmt, entity);
				// Parameter 8 is the WHERE id, after bindAlbum has filled 1 to 7.
				stmt.bindLong(8, entity.id);
			}
		};
	}

	/**
	 * Binds parameters 1 to 7 in the column order of both statements. Changing the column list in
	 * either query needs a matching change here.
	 */
	static void bindAlbum(final SupportSQLiteStatement stmt, final Album entity) {
		stmt.bindLong(1, entity.id);
		bindText(stmt, 2, entity.artist);
		bindText(stmt, 3, entity.title);
		bindText(stmt, 4, entity.coverArt);
		stmt.bindLong(5, entity.year);
		stmt.bindLong(6, entity.trackCnt);
		bindText(stmt, 7, entity.imagePath);
	}

	static void bindText(final SupportSQLiteStatement stmt, final int index, final String value) {
		// A null text field is bound as SQL NULL, not an empty string, so getAll reads it back as
		// null.
		if (value == null) {
			stmt.bindNull(index);
		} else {
			stmt.bindString(index, value);
		}
	}

	@Override
	public void insert(final Album album) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			insertAdapter.insert(album);
			// Skipped if insert throws, so endTransaction then rolls back.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void update(final Album album) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// handle returns the number of updated rows, which is dropped here. An Album whose id
			// has no row changes nothing and is not reported.
			updateAdapter.handle(album);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public List<Album> getAll() {
		// The statement comes from Room's shared pool and must be released, which the finally
		// block does.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM albums", 0);
		database.assertNotSuspendingTransaction();
		// false means the cursor is not copied into memory first, so it stays open until the
		// finally block closes it.
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			// A missing column throws IllegalArgumentException here, before any row is read.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfCoverArt = CursorUtil.getColumnIndexOrThrow(_cursor, "coverArt");
			final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
			final int _cursorIndexOfTrackCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCnt");
			final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
			// An ArrayList, because AlbumsFragment casts the result to one.
			final List<Album> _result = new ArrayList<Album>(_cursor.getCount());
			// An empty table gives an empty list, never null.
			while (_cursor.moveToNext()) {
				// year and trackCnt are read with getInt, so a NULL in either column comes back as
				// 0.
				_result.add(new Album(_cursor.getLong(_cursorIndexOfId),
						_cursor.isNull(_cursorIndexOfArtist) ? null : _cursor.getString(_cursorIndexOfArtist),
						_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
						_cursor.isNull(_cursorIndexOfCoverArt) ? null : _cursor.getString(_cursorIndexOfCoverArt),
						_cursor.getInt(_cursorIndexOfYear),
						_cursor.getInt(_cursorIndexOfTrackCnt),
						_cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath)));
			}
			return _result;
		} finally {
			// Runs even when mapping throws, so the cursor is always closed and the statement
			// always returned.
			_cursor.close();
			_statement.release();
		}
	}
}
