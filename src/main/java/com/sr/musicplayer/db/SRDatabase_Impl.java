/*
 * Defines the full schema of a seven-table music library database, opens and checks it through
 * Room, and hands out data access objects over it. createOpenHelper wraps a
 * RoomOpenHelper.Delegate in a RoomOpenHelper and passes it to the configured SQLite helper
 * factory. That helper then calls createAllTables for a new file, onValidateSchema to compare the
 * live tables with the expected layout, and onOpen to record the database handle and start change
 * tracking. clearAllTables empties every table in one transaction. Each DAO getter builds its
 * implementation once, lazily, under the instance lock.
 */
package com.sr.musicplayer.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.database.dao.AlbumDao;
import app.database.dao.AlbumDaoImpl;
import dao.ArtistDao;
import app.database.dao.FavTrackDao;
import app.database.dao.FavTrackDaoImpl;
import dao.QueueDaoImpl;
import app.database.dao.FolderOptionDao;
import app.database.dao.FolderOptionDaoImpl;
import dao.PlaylistDaoImpl;
import app.database.dao.TrackDao;
import app.database.dao.QueueDao;
import app.database.dao.PlaylistDao;
import app.database.dao.TrackDaoImpl;

public final class SRDatabase_Impl extends SRDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
   * instance even when another thread created it. The fields stay null until the matching getter
   * first runs.
   */
  public volatile AlbumDao _albumDao;

  public volatile FavTrackDao _favTrackDao;

  public volatile FolderOptionDao _folderOptionDao;

  public volatile PlaylistDao _playlistDao;

  public volatile QueueDao _queueDao;

  public volatile TrackDao _trackDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty, so the tracker gets no shadow-table or view mappings and watches only
    // the table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These seven names must match the tables created in createAllTables, dropped in dropAllTables and checked in onValidateSchema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracks","playlists","artists","albums","queue_items","folder_option","fav_track");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 1. RoomOpenHelper compares this number with the
    // version stored in the file to choose between creating the tables, migrating, or a plain
    // open.
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
      // Every statement here uses IF NOT EXISTS, so running it against a file that already has one
      // of these tables leaves that table as it is, old layout included.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_store_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `album` TEXT NOT NULL, `cover_art` TEXT NOT NULL, `playlist_id` INTEGER NOT NULL, `track_id` INTEGER NOT NULL, `folder_name` TEXT NOT NULL, `shortcut_id` TEXT NOT NULL, `time_added` INTEGER NOT NULL, `size` INTEGER NOT NULL)");
        // This unique index allows at most one tracks row for each pair of media_store_id and
        // playlist_id, so a second insert of the same pair violates it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracks_media_store_id_playlist_id` ON `tracks` (`media_store_id`, `playlist_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `image_path` TEXT NOT NULL)");
        // The id column is already the primary key, so this index adds no new uniqueness. It must
        // stay, because onValidateSchema expects index_playlists_id and would report a mismatch without it. The
        // same applies to the artists and albums indices.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playlists_id` ON `playlists` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `albumCnt` INTEGER NOT NULL, `trackCnt` INTEGER NOT NULL, `albumArtId` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_artists_id` ON `artists` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `artist` TEXT NOT NULL, `title` TEXT NOT NULL, `coverArt` TEXT NOT NULL, `year` INTEGER NOT NULL, `trackCnt` INTEGER NOT NULL, `imagePath` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_albums_id` ON `albums` (`id`)");
        // queue_items is keyed by track_id alone, so a track can hold at most one place in the
        // queue, and its order is kept separately in track_order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `queue_items` (`track_id` INTEGER NOT NULL, `track_order` INTEGER NOT NULL, `is_current` INTEGER NOT NULL, `last_position` INTEGER NOT NULL, PRIMARY KEY(`track_id`))");
        // folder_option has a single TEXT column that is also its primary key, so each title is
        // stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folder_option` (`title` TEXT NOT NULL, PRIMARY KEY(`title`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_store_id` INTEGER NOT NULL)");
        // At most one fav_track row may exist for each media_store_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fav_track_media_store_id` ON `fav_track` (`media_store_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is stored at the fixed id 42, and INSERT OR REPLACE keeps it to one
        // row. RoomOpenHelper reads it back on later opens and compares it with the hash passed in
        // createOpenHelper, so the two literals must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1eec845d18984c4a562a795f9bb7f67f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven data tables are dropped by name. room_master_table is left in place, and
        // SQLite removes each index together with its table.
        _db.execSQL("DROP TABLE IF EXISTS `tracks`");
        _db.execSQL("DROP TABLE IF EXISTS `playlists`");
        _db.execSQL("DROP TABLE IF EXISTS `artists`");
        _db.execSQL("DROP TABLE IF EXISTS `albums`");
        _db.execSQL("DROP TABLE IF EXISTS `queue_items`");
        _db.execSQL("DROP TABLE IF EXISTS `folder_option`");
        _db.execSQL("DROP TABLE IF EXISTS `fav_track`");
        if (SRDatabase_Impl.this.mCallbacks != null) {
          // The callbacks do no work here; each one is only required to be non-null.
          for (int _i = 0, _size = SRDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(SRDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (SRDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SRDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SRDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is assigned before internalInitInvalidationTracker and the callbacks run, so they run after it is set.
        SRDatabase_Impl.this.mDatabase = _db;
        SRDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SRDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SRDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SRDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration so that migration code does
        // not run into them. None of the tables here are declared as FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, because no triggers are recreated for this
      // schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected layout of every table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map's capacity equals its column count, here 14. Every entry must mirror the column
        // list of the CREATE statement above. A column added, renamed or retyped in only one place
        // makes onValidateSchema report a mismatch.
        final HashMap<String, TableInfo.Column> _columnsTracks = new HashMap<String, TableInfo.Column>(14);
        // The arguments are the name, the declared type, the NOT NULL flag, the position in the
        // primary key, the default value and a source marker. id is the only primary-key column,
        // so it alone has position 1, and every other column has 0.
        _columnsTracks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTracks.put("media_store_id", new TableInfo.Column("media_store_id", "INTEGER", true, 0, null, 1));
        _columnsTracks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTracks.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
        _columnsTracks.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsTracks.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsTracks.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
        _columnsTracks.put("cover_art", new TableInfo.Column("cover_art", "TEXT", true, 0, null, 1));
        _columnsTracks.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1));
        _columnsTracks.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 0, null, 1));
        _columnsTracks.put("folder_name", new TableInfo.Column("folder_name", "TEXT", true, 0, null, 1));
        _columnsTracks.put("shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", true, 0, null, 1));
        _columnsTracks.put("time_added", new TableInfo.Column("time_added", "INTEGER", true, 0, null, 1));
        _columnsTracks.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        // No foreign keys are declared, so the comparison also expects the live table to have
        // none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracks = new HashSet<TableInfo.Index>(1);
        // For equals to succeed, the live index must match this one in name, uniqueness, column
        // order and ASC sort order.
        _indicesTracks.add(new TableInfo.Index("index_tracks_media_store_id_playlist_id", true, Arrays.asList("media_store_id", "playlist_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTracks = new TableInfo("tracks", _columnsTracks, _foreignKeysTracks, _indicesTracks);
        // TableInfo.read loads the columns, foreign keys and indices of the live table so that
        // equals can compare them with the expected description.
        final TableInfo _existingTracks = TableInfo.read(_db, "tracks");
        if (!_infoTracks.equals(_existingTracks)) {
          // The first mismatch ends validation and later tables are not checked. The message names
          // this table and prints both layouts so the difference can be read from the error.
          return new RoomOpenHelper.ValidationResult(false, "tracks(com.sr.musicplayer.model.SRTrack).\n"
                  + " Expected:\n" + _infoTracks + "\n"
                  + " Found:\n" + _existingTracks);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylists.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPlaylists.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylists = new HashSet<TableInfo.Index>(1);
        _indicesPlaylists.add(new TableInfo.Index("index_playlists_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final TableInfo _existingPlaylists = TableInfo.read(_db, "playlists");
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(com.sr.musicplayer.model.SRPlaylist).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        final HashMap<String, TableInfo.Column> _columnsArtists = new HashMap<String, TableInfo.Column>(5);
        _columnsArtists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArtists.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsArtists.put("albumCnt", new TableInfo.Column("albumCnt", "INTEGER", true, 0, null, 1));
        _columnsArtists.put("trackCnt", new TableInfo.Column("trackCnt", "INTEGER", true, 0, null, 1));
        _columnsArtists.put("albumArtId", new TableInfo.Column("albumArtId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtists = new HashSet<TableInfo.Index>(1);
        _indicesArtists.add(new TableInfo.Index("index_artists_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoArtists = new TableInfo("artists", _columnsArtists, _foreignKeysArtists, _indicesArtists);
        final TableInfo _existingArtists = TableInfo.read(_db, "artists");
        if (!_infoArtists.equals(_existingArtists)) {
          return new RoomOpenHelper.ValidationResult(false, "artists(com.sr.musicplayer.model.SRArtist).\n"
                  + " Expected:\n" + _infoArtists + "\n"
                  + " Found:\n" + _existingArtists);
        }
        final HashMap<String, TableInfo.Column> _columnsAlbums = new HashMap<String, TableInfo.Column>(7);
        _columnsAlbums.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlbums.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
        _columnsAlbums.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAlbums.put("coverArt", new TableInfo.Column("coverArt", "TEXT", true, 0, null, 1));
        _columnsAlbums.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("trackCnt", new TableInfo.Column("trackCnt", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbums = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbums = new HashSet<TableInfo.Index>(1);
        _indicesAlbums.add(new TableInfo.Index("index_albums_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoAlbums = new TableInfo("albums", _columnsAlbums, _foreignKeysAlbums, _indicesAlbums);
        final TableInfo _existingAlbums = TableInfo.read(_db, "albums");
        if (!_infoAlbums.equals(_existingAlbums)) {
          return new RoomOpenHelper.ValidationResult(false, "albums(com.sr.musicplayer.model.SRAlbum).\n"
                  + " Expected:\n" + _infoAlbums + "\n"
                  + " Found:\n" + _existingAlbums);
        }
        final HashMap<String, TableInfo.Column> _columnsQueueItems = new HashMap<String, TableInfo.Column>(4);
        // track_id has primary-key position 1 here, matching PRIMARY KEY(track_id) in the CREATE
        // statement. This table has no id column.
        _columnsQueueItems.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 1, null, 1));
        _columnsQueueItems.put("track_order", new TableInfo.Column("track_order", "INTEGER", true, 0, null, 1));
        _columnsQueueItems.put("is_current", new TableInfo.Column("is_current", "INTEGER", true, 0, null, 1));
        _columnsQueueItems.put("last_position", new TableInfo.Column("last_position", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueueItems = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected, so a CREATE INDEX added to createAllTables for queue_items would
        // also need an entry here.
        final HashSet<TableInfo.Index> _indicesQueueItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueueItems = new TableInfo("queue_items", _columnsQueueItems, _foreignKeysQueueItems, _indicesQueueItems);
        final TableInfo _existingQueueItems = TableInfo.read(_db, "queue_items");
        if (!_infoQueueItems.equals(_existingQueueItems)) {
          return new RoomOpenHelper.ValidationResult(false, "queue_items(com.sr.musicplayer.model.SRQueueItem).\n"
                  + " Expected:\n" + _infoQueueItems + "\n"
                  + " Found:\n" + _existingQueueItems);
        }
        final HashMap<String, TableInfo.Column> _columnsFolderOption = new HashMap<String, TableInfo.Column>(1);
        // title is both the only column and the primary key, so rows are identified by their text
        // alone.
        _columnsFolderOption.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolderOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolderOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolderOption = new TableInfo("folder_option", _columnsFolderOption, _foreignKeysFolderOption, _indicesFolderOption);
        final TableInfo _existingFolderOption = TableInfo.read(_db, "folder_option");
        if (!_infoFolderOption.equals(_existingFolderOption)) {
          return new RoomOpenHelper.ValidationResult(false, "folder_option(com.sr.musicplayer.model.SRFolderOption).\n"
                  + " Expected:\n" + _infoFolderOption + "\n"
                  + " Found:\n" + _existingFolderOption);
        }
        final HashMap<String, TableInfo.Column> _columnsFavTrack = new HashMap<String, TableInfo.Column>(2);
        _columnsFavTrack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavTrack.put("media_store_id", new TableInfo.Column("media_store_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavTrack = new HashSet<TableInfo.Index>(1);
        _indicesFavTrack.add(new TableInfo.Index("index_fav_track_media_store_id", true, Arrays.asList("media_store_id"), Arrays.asList("ASC")));
        final TableInfo _infoFavTrack = new TableInfo("fav_track", _columnsFavTrack, _foreignKeysFavTrack, _indicesFavTrack);
        final TableInfo _existingFavTrack = TableInfo.read(_db, "fav_track");
        if (!_infoFavTrack.equals(_existingFavTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_track(com.sr.musicplayer.model.FavTrack).\n"
                  + " Expected:\n" + _infoFavTrack + "\n"
                  + " Found:\n" + _existingFavTrack);
        }
        // This is reached only when all seven tables match. The null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The first hash must equal the value written into room_master_table. The second is a further
    // value RoomOpenHelper accepts when it checks a file's identity.
    final RoomOpenHelper _helper = new RoomOpenHelper(config, _openCallback, "1eec845d18984c4a562a795f9bb7f67f", "c17b38413195a6c9d66caddad2e905d7");
    final Context context = config.context;
    final String name = config.name;
    // The factory needs a context to reach the database file. A null name passes through
    // unchecked, and SupportSQLiteOpenHelper treats that as an in-memory database.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper is the open callback here, so the SQLite layer calls into it, and through
    // it the delegate above, whenever the file is created, upgraded or opened.
    final SupportSQLiteOpenHelper.Configuration _sqlite3Config = new SupportSQLiteOpenHelper.Configuration(context, name, _helper, false, false);
    final SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_sqlite3Config);
    return _db;
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread throws here, before any write connection is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any statement throws, setTransactionSuccessful is
      // never reached and every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tracks`");
      _db.execSQL("DELETE FROM `playlists`");
      _db.execSQL("DELETE FROM `artists`");
      _db.execSQL("DELETE FROM `albums`");
      _db.execSQL("DELETE FROM `queue_items`");
      _db.execSQL("DELETE FROM `folder_option`");
      _db.execSQL("DELETE FROM `fav_track`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in the finally block even after a failure. A full WAL checkpoint writes logged
      // pages into the main file so that VACUUM can then shrink it. VACUUM cannot run inside a
      // transaction, so it is skipped when this call was nested in an outer transaction that is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are registered, so the spec map is not read.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so no auto-migration spec classes have to be supplied when building the
    // database.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter to be supplied
    // when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlbumDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavTrackDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FolderOptionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlaylistDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QueueDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TrackDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ArtistDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AlbumDao albumDao() {
    // This is double-checked lazy creation. The volatile read returns an already built DAO without
    // locking; otherwise the check is repeated under the lock so that two threads cannot each
    // build one.
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          // The DAO is given this database, so its queries run through this instance and its open
          // helper.
          _albumDao = new AlbumDaoImpl(this);
        }
        return _albumDao;
      }
    }
  }

  @Override
  public FavTrackDao favTrackDao() {
    if (_favTrackDao != null) {
      return _favTrackDao;
    } else {
      // This uses the same steps as albumDao. The lock is the database object itself, which every
      // getter shares, so building one DAO briefly blocks the other getters' first calls.
      synchronized(this) {
        if(_favTrackDao == null) {
          _favTrackDao = new FavTrackDaoImpl(this);
        }
        return _favTrackDao;
      }
    }
  }

  @Override
  public FolderOptionDao folderOptionDao() {
    if (_folderOptionDao != null) {
      return _folderOptionDao;
    } else {
      synchronized(this) {
        if(_folderOptionDao == null) {
          // This is reached only by the first caller to take the lock while the field is still
          // null. Later callers return the stored instance.
          _folderOptionDao = new FolderOptionDaoImpl(this);
        }
        return _folderOptionDao;
      }
    }
  }

  @Override
  public PlaylistDao playlistDao() {
    if (_playlistDao != null) {
      // After the first build, this unlocked path is the one every call takes.
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          // _playlistDao is declared as PlaylistDao and is filled with a PlaylistDaoImpl.
          _playlistDao = new PlaylistDaoImpl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public QueueDao queueDao() {
    if (_queueDao != null) {
      // The lock is taken only while the field is still null, so contention is limited to the
      // first calls.
      return _queueDao;
    } else {
      synchronized(this) {
        if(_queueDao == null) {
          // _queueDao is declared as QueueDao and is filled with a QueueDaoImpl.
          _queueDao = new QueueDaoImpl(this);
        }
        return _queueDao;
      }
    }
  }

  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      // A non-null value here is the instance built earlier under the lock, made visible by the
      // volatile field.
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          // _trackDao is declared as TrackDao and is filled with a TrackDaoImpl.
          _trackDao = new TrackDaoImpl(this);
        }
        // The value is returned inside the lock, so it is either the one just set or the one
        // another thread stored before this thread entered.
        return _trackDao;
      }
    }
  }
}
