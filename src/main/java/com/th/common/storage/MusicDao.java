/*
 * Maps Music objects to rows of a twelve-column SQLite table through greenDAO's AbstractDao, using
 * a Long row id as the key. Property ordinals, createTable's column order, the bind indices in
 * both bindValues overloads and the offsets in readEntity share one sequence, so adding, removing
 * or reordering a field means changing all of them together. The base DAO calls bindValues for
 * inserts and updates and readEntity for query results. After an insert it calls
 * updateKeyAfterInsert to copy the generated id onto the entity.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.Music;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Music to the "MUSIC" table.
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset and, plus one, as the bind index: Duration is
         * at offset 8 and bind index 9, and FileSize is at offset 11 and bind index 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property SongId = new Property(2, long.class, "songId", false, "SONG_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(4, String.class, "artist", false, "ARTIST");
        public final static Property Album = new Property(5, String.class, "album", false, "ALBUM");
        public final static Property AlbumId = new Property(6, long.class, "albumId", false, "ALBUM_ID");
        public final static Property CoverPath = new Property(7, String.class, "coverPath", false, "COVER_PATH");
        public final static Property Duration = new Property(8, long.class, "duration", false, "DURATION");
        public final static Property Path = new Property(9, String.class, "path", false, "PATH");
        public final static Property FileName = new Property(10, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(11, long.class, "fileSize", false, "FILE_SIZE");
    }

    public MusicDao(DaoConfig config) {
        super(config);
    }

    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Five numeric columns are NOT NULL because their entity fields are primitives. The text
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"SONG_ID\" INTEGER NOT NULL ," + // 2: songId
                "\"TITLE\" TEXT," + // 3: title
                "\"ARTIST\" TEXT," + // 4: artist
                "\"ALBUM\" TEXT," + // 5: album
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 6: albumId
                "\"COVER_PATH\" TEXT," + // 7: coverPath
                "\"DURATION\" INTEGER NOT NULL ," + // 8: duration
                "\"PATH\" TEXT," + // 9: path
                "\"FILE_NAME\" TEXT," + // 10: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL );"); // 11: fileSize
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity to a reused insert or update statement through greenDAO's Database wrapper.
     * The index layout must match the SQLiteStatement overload exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Clears earlier bindings so that skipped null strings end up NULL instead of keeping the
        // previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound stores NULL, which lets SQLite's AUTOINCREMENT pick the row
            // id.
            stmt.bindLong(1, id);
        }
        // type and songId are primitives and always bound, as are albumId, duration and fileSize
        // further down.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSongId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(5, artist);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(6, album);
        }
        stmt.bindLong(7, entity.getAlbumId());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(8, coverPath);
        }
        stmt.bindLong(9, entity.getDuration());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
        stmt.bindLong(12, entity.getFileSize());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Both must stay in
     * step whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSongId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(5, artist);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(6, album);
        }
        stmt.bindLong(7, entity.getAlbumId());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(8, coverPath);
        }
        stmt.bindLong(9, entity.getDuration());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(11, fileName);
        }
        stmt.bindLong(12, entity.getFileSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument overload.
        Music entity = new Music();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * All reads are relative to offset, so the same code works when the entity's columns do not
     * start at column 0. With offset 0, column 9 is the path and column 11 the file size.
     */
    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Numeric reads have no null check because their columns are NOT NULL.
        entity.setType(cursor.getInt(offset + 1));
        entity.setSongId(cursor.getLong(offset + 2));
        // Text columns are null-checked so a NULL column becomes a null field.
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlbumId(cursor.getLong(offset + 6));
        entity.setCoverPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.getLong(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileSize(cursor.getLong(offset + 11));
    }

    /**
     * Stores the id SQLite generated on the entity, so getKey and hasKey see it afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-safe: gives null for a null entity as well as for one with no id yet.
     */
    @Override
    public Long getKey(Music entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so the caller must not pass null.
     */
    @Override
    public boolean hasKey(Music entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO treat Music instances as modifiable in place through their
     * setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
