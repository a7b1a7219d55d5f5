/*
 * greenDAO mapper for CurtainsDiyBean rows in a six-column table keyed by an autoincrement _id.
 * saveTimeIndex, wSize and hSize are primitives in NOT NULL integer columns. imgPath is nullable
 * text, and the two-level Integer list rectData is stored as text through a
 * ChildRectDataListConvert. bindValues fills parameters 1 to 6 in property order, and readEntity
 * reads cursor columns offset to offset+5 in that order. updateKeyAfterInsert copies the new row
 * ID into the entity.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ChildRectDataListConvert;
import com.th.common.bean.CurtainsDiyBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CurtainsDiyBean to the "CURTAINS_DIY_BEAN" table.
 */
public class CurtainsDiyBeanDao extends AbstractDao<CurtainsDiyBean, Long> {

    public static final String TABLENAME = "CURTAINS_DIY_BEAN";

    /**
     * Properties of entity CurtainsDiyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n lines up with bind index n+1 and cursor column offset+n. For example, ImgPath
         * is ordinal 4, bound at 5 and read from offset+4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SaveTimeIndex = new Property(1, long.class, "saveTimeIndex", false, "SAVE_TIME_INDEX");
        public final static Property WSize = new Property(2, int.class, "wSize", false, "W_SIZE");
        public final static Property HSize = new Property(3, int.class, "hSize", false, "H_SIZE");
        public final static Property ImgPath = new Property(4, String.class, "imgPath", false, "IMG_PATH");
        /**
         * A String column holding the converter's text for the entity's List<List<Integer>>.
         */
        public final static Property RectData = new Property(5, String.class, "rectData", false, "RECT_DATA");
    }

    /**
     * Used for both writing and reading, so its text format must round-trip.
     */
    private final ChildRectDataListConvert rectDataConverter = new ChildRectDataListConvert();

    public CurtainsDiyBeanDao(DaoConfig config) {
        super(config);
    }

    public CurtainsDiyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id, IMG_PATH and RECT_DATA may be NULL. The columns for the three primitive fields are
        // NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CURTAINS_DIY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVE_TIME_INDEX\" INTEGER NOT NULL ," + // 1: saveTimeIndex
                "\"W_SIZE\" INTEGER NOT NULL ," + // 2: wSize
                "\"H_SIZE\" INTEGER NOT NULL ," + // 3: hSize
                "\"IMG_PATH\" TEXT," + // 4: imgPath
                "\"RECT_DATA\" TEXT);"); // 5: rectData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURTAINS_DIY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurtainsDiyBean entity) {
        // Clearing first turns any slot skipped by a null check below into NULL, instead of the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next ID on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSaveTimeIndex());
        stmt.bindLong(3, entity.getWSize());
        stmt.bindLong(4, entity.getHSize());

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(5, imgPath);
        }

        List<List<Integer>> rectData = entity.getRectData();
        // A null list is not converted and stays NULL. readEntity restores it as null.
        if (rectData != null) {
            stmt.bindString(6, rectDataConverter.convertToDatabaseValue(rectData));
        }
    }

    /**
     * Keep this in step with the DatabaseStatement overload; both bind the same six parameters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurtainsDiyBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSaveTimeIndex());
        stmt.bindLong(3, entity.getWSize());
        stmt.bindLong(4, entity.getHSize());

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(5, imgPath);
        }

        List<List<Integer>> rectData = entity.getRectData();
        if (rectData != null) {
            stmt.bindString(6, rectDataConverter.convertToDatabaseValue(rectData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key yields null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurtainsDiyBean readEntity(Cursor cursor, int offset) {
        CurtainsDiyBean entity = new CurtainsDiyBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurtainsDiyBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL columns 1 to 3 are read without an isNull check.
        entity.setSaveTimeIndex(cursor.getLong(offset + 1));
        entity.setWSize(cursor.getInt(offset + 2));
        entity.setHSize(cursor.getInt(offset + 3));
        entity.setImgPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The converter is called only on non-NULL text.
        entity.setRectData(cursor.isNull(offset + 5) ? null : rectDataConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurtainsDiyBean entity, long rowId) {
        // Writes SQLite's new row ID into the entity. For example, the first insert with id null
        // into a fresh table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurtainsDiyBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurtainsDiyBean entity) {
        // Dereferences entity directly, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
