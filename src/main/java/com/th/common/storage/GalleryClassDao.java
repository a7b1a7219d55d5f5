/*
 * Moves GalleryClass objects to and from the six-column GALLERY_CLASS SQLite table through the
 * greenDAO AbstractDao base class. The base class calls bindValues to fill insert and update
 * statements, readEntity to build objects from query rows, and updateKeyAfterInsert to copy the
 * new row id back into the object. Column positions are fixed in four places that must change
 * together: the Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and
 * the cursor offsets.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.GalleryClass;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GalleryClass to the "GALLERY_CLASS" table.
 */
public class GalleryClassDao extends AbstractDao<GalleryClass, Long> {

    /**
     * The SQL in createTable and dropTable spells the quoted name out and does not read this
     * constant, so renaming one leaves the other unchanged.
     */
    public static final String TABLENAME = "GALLERY_CLASS";

    /**
     * Properties of entity GalleryClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor column read in readEntity and is one less than the bind index:
         * GalleryClassName is ordinal 2, read at offset + 2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GalleryClassId = new Property(1, Long.class, "galleryClassId", false, "GALLERY_CLASS_ID");
        public final static Property GalleryClassName = new Property(2, String.class, "galleryClassName", false, "GALLERY_CLASS_NAME");
        public final static Property IsHasBright = new Property(3, String.class, "isHasBright", false, "IS_HAS_BRIGHT");
        public final static Property IsHasSpeed = new Property(4, String.class, "isHasSpeed", false, "IS_HAS_SPEED");
        public final static Property IsHasDirection = new Property(5, String.class, "isHasDirection", false, "IS_HAS_DIRECTION");
    }

    public GalleryClassDao(DaoConfig config) {
        super(config);
    }

    public GalleryClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the table name. With true this yields
        // CREATE TABLE IF NOT EXISTS "GALLERY_CLASS"; with false it yields plain CREATE TABLE,
        // which SQLite rejects when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GALLERY_CLASS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GALLERY_CLASS_ID\" INTEGER," + // 1: galleryClassId
                "\"GALLERY_CLASS_NAME\" TEXT," + // 2: galleryClassName
                "\"IS_HAS_BRIGHT\" TEXT," + // 3: isHasBright
                "\"IS_HAS_SPEED\" TEXT," + // 4: isHasSpeed
                "\"IS_HAS_DIRECTION\" TEXT);"); // 5: isHasDirection
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement when the table is absent; with true, a
        // missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GALLERY_CLASS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GalleryClass entity) {
        // The statement can be reused for many entities, and null fields are skipped below.
        // Clearing first keeps an earlier entity's values out of those slots and leaves them as
        // SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite picks a new row id for the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long galleryClassId = entity.getGalleryClassId();
        if (galleryClassId != null) {
            stmt.bindLong(2, galleryClassId);
        }

        String galleryClassName = entity.getGalleryClassName();
        if (galleryClassName != null) {
            stmt.bindString(3, galleryClassName);
        }

        String isHasBright = entity.getIsHasBright();
        if (isHasBright != null) {
            stmt.bindString(4, isHasBright);
        }

        String isHasSpeed = entity.getIsHasSpeed();
        if (isHasSpeed != null) {
            stmt.bindString(5, isHasSpeed);
        }

        String isHasDirection = entity.getIsHasDirection();
        if (isHasDirection != null) {
            stmt.bindString(6, isHasDirection);
        }
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload, but on a raw
     * Android SQLiteStatement. The two must stay in step, or rows written through one path would
     * differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GalleryClass entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long galleryClassId = entity.getGalleryClassId();
        if (galleryClassId != null) {
            stmt.bindLong(2, galleryClassId);
        }

        String galleryClassName = entity.getGalleryClassName();
        if (galleryClassName != null) {
            stmt.bindString(3, galleryClassName);
        }

        String isHasBright = entity.getIsHasBright();
        if (isHasBright != null) {
            stmt.bindString(4, isHasBright);
        }

        String isHasSpeed = entity.getIsHasSpeed();
        if (isHasSpeed != null) {
            stmt.bindString(5, isHasSpeed);
        }

        String isHasDirection = entity.getIsHasDirection();
        if (isHasDirection != null) {
            stmt.bindString(6, isHasDirection);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GalleryClass readEntity(Cursor cursor, int offset) {
        GalleryClass entity = new GalleryClass();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GalleryClass entity, int offset) {
        // isNull is checked first so that a NULL column comes back as null. The offset lets the
        // row start past column 0; with offset 3 the name is read from column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGalleryClassId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGalleryClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsHasBright(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsHasSpeed(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsHasDirection(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(GalleryClass entity, long rowId) {
        // Stores the row id SQLite assigned, so a later update or delete of the same object finds
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GalleryClass entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GalleryClass entity) {
        // A null id marks the entity as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
