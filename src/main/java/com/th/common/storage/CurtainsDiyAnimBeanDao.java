/*
 * greenDAO mapper for CurtainsDiyAnimBean rows in a seven-column table keyed by an autoincrement
 * _id. frameDuration, wSize, hSize and timestamp are primitives stored in NOT NULL integer
 * columns. imgPath is nullable text, and the three-level Integer list rectData is stored as text
 * through a ChildRectAnimDataListConvert. bindValues writes parameters 1 to 7 in property order,
 * and readEntity reads cursor columns offset to offset+6 in the same order. updateKeyAfterInsert
 * writes the new row ID back into the entity.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ChildRectAnimDataListConvert;
import com.th.common.bean.CurtainsDiyAnimBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CurtainsDiyAnimBean to the "CURTAINS_DIY_ANIM_BEAN" table.
 */
public class CurtainsDiyAnimBeanDao extends AbstractDao<CurtainsDiyAnimBean, Long> {

    public static final String TABLENAME = "CURTAINS_DIY_ANIM_BEAN";

    /**
     * Properties of entity CurtainsDiyAnimBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal n lines up with bind index n+1 and cursor column offset+n. For example,
         * Timestamp is ordinal 4, bound at 5 and read from offset+4.
         */
        public final static Property FrameDuration = new Property(1, long.class, "frameDuration", false, "FRAME_DURATION");
        public final static Property WSize = new Property(2, int.class, "wSize", false, "W_SIZE");
        public final static Property HSize = new Property(3, int.class, "hSize", false, "H_SIZE");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ImgPath = new Property(5, String.class, "imgPath", false, "IMG_PATH");
        /**
         * A String column, while the entity field is List<List<List<Integer>>>. The converter
         * bridges the two.
         */
        public final static Property RectData = new Property(6, String.class, "rectData", false, "RECT_DATA");
    }

    /**
     * One converter serves both directions. Its text format must round-trip through
     * convertToDatabaseValue and convertToEntityProperty.
     */
    private final ChildRectAnimDataListConvert rectDataConverter = new ChildRectAnimDataListConvert();

    public CurtainsDiyAnimBeanDao(DaoConfig config) {
        super(config);
    }

    public CurtainsDiyAnimBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four primitive fields get NOT NULL columns. Only _id, IMG_PATH and RECT_DATA may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CURTAINS_DIY_ANIM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FRAME_DURATION\" INTEGER NOT NULL ," + // 1: frameDuration
                "\"W_SIZE\" INTEGER NOT NULL ," + // 2: wSize
                "\"H_SIZE\" INTEGER NOT NULL ," + // 3: hSize
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"IMG_PATH\" TEXT," + // 5: imgPath
                "\"RECT_DATA\" TEXT);"); // 6: rectData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURTAINS_DIY_ANIM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurtainsDiyAnimBean entity) {
        // Clearing matters because the statement is reused, and the null checks below skip binds.
        // Otherwise a skipped slot would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next ID on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFrameDuration());
        // The int sizes are widened by bindLong and read back with getInt.
        stmt.bindLong(3, entity.getWSize());
        stmt.bindLong(4, entity.getHSize());
        stmt.bindLong(5, entity.getTimestamp());

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(6, imgPath);
        }

        List<List<List<Integer>>> rectData = entity.getRectData();
        // A null list is not converted and stays NULL. readEntity maps NULL back to null.
        if (rectData != null) {
            stmt.bindString(7, rectDataConverter.convertToDatabaseValue(rectData));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload parameter for parameter; both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurtainsDiyAnimBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFrameDuration());
        stmt.bindLong(3, entity.getWSize());
        stmt.bindLong(4, entity.getHSize());
        stmt.bindLong(5, entity.getTimestamp());

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(6, imgPath);
        }

        List<List<List<Integer>>> rectData = entity.getRectData();
        if (rectData != null) {
            stmt.bindString(7, rectDataConverter.convertToDatabaseValue(rectData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key gives null instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurtainsDiyAnimBean readEntity(Cursor cursor, int offset) {
        CurtainsDiyAnimBean entity = new CurtainsDiyAnimBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurtainsDiyAnimBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Columns 1 to 4 are NOT NULL, so they are read without an isNull check.
        entity.setFrameDuration(cursor.getLong(offset + 1));
        entity.setWSize(cursor.getInt(offset + 2));
        entity.setHSize(cursor.getInt(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setImgPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The converter only sees non-NULL text.
        entity.setRectData(cursor.isNull(offset + 6) ? null : rectDataConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurtainsDiyAnimBean entity, long rowId) {
        // Stores SQLite's new row ID so the entity's key matches its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurtainsDiyAnimBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurtainsDiyAnimBean entity) {
        // Unlike getKey, this dereferences entity without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
