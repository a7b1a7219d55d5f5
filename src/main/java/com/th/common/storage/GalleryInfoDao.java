/*
 * Maps GalleryInfo objects to the nine-column GALLERY_INFO table, using the same bind and read
 * pattern as the other DAOs here. The columns mix nullable Long and String fields with two
 * primitive int fields that the schema declares NOT NULL. The insert path binds an entity, the
 * database picks a row id, and updateKeyAfterInsert writes that id back. The query path turns each
 * cursor row into a new or existing GalleryInfo through readEntity.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.GalleryInfo;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GalleryInfo to the "GALLERY_INFO" table.
 */
public class GalleryInfoDao extends AbstractDao<GalleryInfo, Long> {

    public static final String TABLENAME = "GALLERY_INFO";

    /**
     * Properties of entity GalleryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here must match the CREATE TABLE order and the readEntity offsets. For example,
         * GalleryBinType is ordinal 8, read at offset + 8 and bound at index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GalleryId = new Property(1, Long.class, "galleryId", false, "GALLERY_ID");
        public final static Property GalleryClassId = new Property(2, Long.class, "galleryClassId", false, "GALLERY_CLASS_ID");
        public final static Property GalleryIcon = new Property(3, String.class, "galleryIcon", false, "GALLERY_ICON");
        public final static Property GalleryName = new Property(4, String.class, "galleryName", false, "GALLERY_NAME");
        public final static Property GalleryOrder = new Property(5, String.class, "galleryOrder", false, "GALLERY_ORDER");
        /**
         * Declared as int.class, not Integer, which is why createTable marks this column NOT NULL
         * and bindValues binds it without a null check.
         */
        public final static Property GalleryHasBin = new Property(6, int.class, "galleryHasBin", false, "GALLERY_HAS_BIN");
        public final static Property GalleryBinUrl = new Property(7, String.class, "galleryBinUrl", false, "GALLERY_BIN_URL");
        public final static Property GalleryBinType = new Property(8, int.class, "galleryBinType", false, "GALLERY_BIN_TYPE");
    }

    public GalleryInfoDao(DaoConfig config) {
        super(config);
    }

    public GalleryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which SQLite rejects when GALLERY_INFO
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GALLERY_HAS_BIN and GALLERY_BIN_TYPE are the only NOT NULL columns besides the key,
        // matching the two primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GALLERY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GALLERY_ID\" INTEGER," + // 1: galleryId
                "\"GALLERY_CLASS_ID\" INTEGER," + // 2: galleryClassId
                "\"GALLERY_ICON\" TEXT," + // 3: galleryIcon
                "\"GALLERY_NAME\" TEXT," + // 4: galleryName
                "\"GALLERY_ORDER\" TEXT," + // 5: galleryOrder
                "\"GALLERY_HAS_BIN\" INTEGER NOT NULL ," + // 6: galleryHasBin
                "\"GALLERY_BIN_URL\" TEXT," + // 7: galleryBinUrl
                "\"GALLERY_BIN_TYPE\" INTEGER NOT NULL );"); // 8: galleryBinType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GALLERY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GalleryInfo entity) {
        // Clearing matters because skipped null fields would otherwise keep whatever an earlier
        // entity bound at that index.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving index 1 unbound on a new entity lets SQLite assign the row id that
        // updateKeyAfterInsert later copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long galleryId = entity.getGalleryId();
        if (galleryId != null) {
            stmt.bindLong(2, galleryId);
        }

        Long galleryClassId = entity.getGalleryClassId();
        if (galleryClassId != null) {
            stmt.bindLong(3, galleryClassId);
        }

        String galleryIcon = entity.getGalleryIcon();
        if (galleryIcon != null) {
            stmt.bindString(4, galleryIcon);
        }

        String galleryName = entity.getGalleryName();
        if (galleryName != null) {
            stmt.bindString(5, galleryName);
        }

        String galleryOrder = entity.getGalleryOrder();
        if (galleryOrder != null) {
            stmt.bindString(6, galleryOrder);
        }
        // Primitive ints have no null case, so this is always bound. A value of 0 is stored as 0,
        // not as NULL.
        stmt.bindLong(7, entity.getGalleryHasBin());

        String galleryBinUrl = entity.getGalleryBinUrl();
        if (galleryBinUrl != null) {
            stmt.bindString(8, galleryBinUrl);
        }
        stmt.bindLong(9, entity.getGalleryBinType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GalleryInfo entity) {
        // Mirrors the DatabaseStatement overload index for index; any new column has to be added
        // to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long galleryId = entity.getGalleryId();
        if (galleryId != null) {
            stmt.bindLong(2, galleryId);
        }

        Long galleryClassId = entity.getGalleryClassId();
        if (galleryClassId != null) {
            stmt.bindLong(3, galleryClassId);
        }

        String galleryIcon = entity.getGalleryIcon();
        if (galleryIcon != null) {
            stmt.bindString(4, galleryIcon);
        }

        String galleryName = entity.getGalleryName();
        if (galleryName != null) {
            stmt.bindString(5, galleryName);
        }

        String galleryOrder = entity.getGalleryOrder();
        if (galleryOrder != null) {
            stmt.bindString(6, galleryOrder);
        }
        stmt.bindLong(7, entity.getGalleryHasBin());

        String galleryBinUrl = entity.getGalleryBinUrl();
        if (galleryBinUrl != null) {
            stmt.bindString(8, galleryBinUrl);
        }
        stmt.bindLong(9, entity.getGalleryBinType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, so the key can be found without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GalleryInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh object and delegates to the three-argument readEntity, so the column
        // mapping lives in one place.
        GalleryInfo entity = new GalleryInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GalleryInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGalleryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGalleryClassId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGalleryIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGalleryOrder(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check here because the column is NOT NULL; the value goes straight into the
        // int setter.
        entity.setGalleryHasBin(cursor.getInt(offset + 6));
        entity.setGalleryBinUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGalleryBinType(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(GalleryInfo entity, long rowId) {
        // The rowId from SQLite becomes the entity's id; for an AUTOINCREMENT key it is the new
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GalleryInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GalleryInfo entity) {
        // A null id means the entity has no stored row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
