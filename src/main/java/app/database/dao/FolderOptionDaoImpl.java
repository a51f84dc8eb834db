/*
 * Keeps the set of hidden folder titles in folder_option using Room's generated pattern. Insert
 * and delete each run in their own transaction, and getAll maps every row's title into a
 * TitleHolder. Title is the only column, so a folder is added, found and removed purely by its
 * text.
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

import app.model.TitleHolder;

import java.util.ArrayList;
import java.util.List;

/** Hidden folders: one row per folder title (the primary key). */
public final class FolderOptionDaoImpl implements FolderOptionDao {
	public final RoomDatabase database;

	public final EntityInsertionAdapter<TitleHolder> insertAdapter;

	public final SharedSQLiteStatement deleteByTitleStatement;

	public FolderOptionDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		this.insertAdapter = new EntityInsertionAdapter<TitleHolder>(__db) {
			@Override
			public String createQuery() {
				// With OR REPLACE, inserting a title that is already present replaces that row, so
				// hiding the same folder twice still leaves one row.
				return "INSERT OR REPLACE INTO `folder_option` (`title`) VALUES (?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final TitleHolder entity) {
				// Binding goes through the shared helper in AlbumDaoImpl rather than through
				// bindString directly.
				AlbumDaoImpl.bindText(stmt, 1, entity.title);
			}
		};
		this.deleteByTitleStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM folder_option WHERE title = ?";
			}
		};
	}

	@Override
	public void insert(final TitleHolder folder) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			insertAdapter.insert(folder);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteByName(final String title) {
		database.assertNotSuspendingTransaction();
		// Acquired before the transaction and released in finally, so the shared statement is
		// returned even if the delete fails.
		final SupportSQLiteStatement _stmt = deleteByTitleStatement.acquire();
		AlbumDaoImpl.bindText(_stmt, 1, title);
		database.beginTransaction();
		try {
			// Matching is by exact text; a title with no row deletes nothing.
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteByTitleStatement.release(_stmt);
		}
	}

	@Override
	public List<TitleHolder> getAll() {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM folder_option", 0);
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			// Throws if the result has no title column, rather than reading from a wrong index.
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final List<TitleHolder> _result = new ArrayList<TitleHolder>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				_result.add(new TitleHolder(_cursor.getString(_cursorIndexOfTitle)));
			}
			return _result;
		} finally {
			_cursor.close();
			// Returns the query to Room's pool only after the cursor is closed.
			_statement.release();
		}
	}
}
