/*
 * Maps DiyListQoListBean to an eight-column SQLite table through greenDAO. Most fields are plain
 * Integer or String values bound directly, while diyDirectionMap is a nested DiyDirectionMapBean
 * object that diyDirectionMapConverter turns into one TEXT column on write and rebuilds on read.
 * Writing goes through the two bindValues overloads at positions ordinal plus one, and reading
 * goes through readEntity from a cursor offset. When an entity has no id, the autoincrement rowid
 * becomes its id after insert. Every non-key field may be null and survives a round trip as null.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.DiyListQoListBean;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DiyListQoListBean to the "DIY_LIST_QO_LIST_BEAN" table.
 */
public class DiyListQoListBeanDao extends AbstractDao<DiyListQoListBean, Long> {

    public static final String TABLENAME = "DIY_LIST_QO_LIST_BEAN";

    /**
     * Properties of entity DiyListQoListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to the _id column, which INTEGER PRIMARY KEY makes SQLite's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DiyId = new Property(1, Integer.class, "diyId", false, "DIY_ID");
        public final static Property DiyName = new Property(2, String.class, "diyName", false, "DIY_NAME");
        public final static Property DiyIcon = new Property(3, String.class, "diyIcon", false, "DIY_ICON");
        public final static Property DiyOrder = new Property(4, String.class, "diyOrder", false, "DIY_ORDER");
        public final static Property DiyNumber = new Property(5, Integer.class, "diyNumber", false, "DIY_NUMBER");
        /**
         * Typed String because the column stores the converter's text, not the DiyDirectionMapBean
         * object itself.
         */
        public final static Property DiyDirectionMap = new Property(6, String.class, "diyDirectionMap", false, "DIY_DIRECTION_MAP");
        public final static Property DiyNumberMin = new Property(7, Integer.class, "diyNumberMin", false, "DIY_NUMBER_MIN");
    }

    /**
     * The converter type is the nested DiyDirectionMap class while the converted field is a
     * DiyDirectionMapBean; the converter maps between that bean and a String.
     */
    private final DiyListQoListBean.DiyDirectionMap diyDirectionMapConverter = new DiyListQoListBean.DiyDirectionMap();

    public DiyListQoListBeanDao(DaoConfig config) {
        super(config);
    }

    public DiyListQoListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, since bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"DIY_LIST_QO_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DIY_ID\" INTEGER," + // 1: diyId
                "\"DIY_NAME\" TEXT," + // 2: diyName
                "\"DIY_ICON\" TEXT," + // 3: diyIcon
                "\"DIY_ORDER\" TEXT," + // 4: diyOrder
                "\"DIY_NUMBER\" INTEGER," + // 5: diyNumber
                "\"DIY_DIRECTION_MAP\" TEXT," + // 6: diyDirectionMap
                "\"DIY_NUMBER_MIN\" INTEGER);"); // 7: diyNumberMin
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIY_LIST_QO_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiyListQoListBean entity) {
        // Null fields below are left unbound, so this clear is what makes them NULL on a reused
        // statement instead of the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer diyId = entity.getDiyId();
        if (diyId != null) {
            stmt.bindLong(2, diyId);
        }

        String diyName = entity.getDiyName();
        if (diyName != null) {
            stmt.bindString(3, diyName);
        }

        String diyIcon = entity.getDiyIcon();
        if (diyIcon != null) {
            stmt.bindString(4, diyIcon);
        }

        String diyOrder = entity.getDiyOrder();
        if (diyOrder != null) {
            stmt.bindString(5, diyOrder);
        }

        Integer diyNumber = entity.getDiyNumber();
        if (diyNumber != null) {
            stmt.bindLong(6, diyNumber);
        }

        DiyListQoListBean.DiyDirectionMapBean diyDirectionMap = entity.getDiyDirectionMap();
        // Only a non-null bean reaches the converter; a null map leaves DIY_DIRECTION_MAP NULL.
        if (diyDirectionMap != null) {
            stmt.bindString(7, diyDirectionMapConverter.convertToDatabaseValue(diyDirectionMap));
        }

        Integer diyNumberMin = entity.getDiyNumberMin();
        if (diyNumberMin != null) {
            // diyNumberMin goes last at position 8, matching ordinal 7 and createTable's final
            // column.
            stmt.bindLong(8, diyNumberMin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiyListQoListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer diyId = entity.getDiyId();
        if (diyId != null) {
            stmt.bindLong(2, diyId);
        }

        String diyName = entity.getDiyName();
        if (diyName != null) {
            stmt.bindString(3, diyName);
        }

        String diyIcon = entity.getDiyIcon();
        if (diyIcon != null) {
            stmt.bindString(4, diyIcon);
        }

        String diyOrder = entity.getDiyOrder();
        if (diyOrder != null) {
            stmt.bindString(5, diyOrder);
        }

        Integer diyNumber = entity.getDiyNumber();
        if (diyNumber != null) {
            stmt.bindLong(6, diyNumber);
        }

        DiyListQoListBean.DiyDirectionMapBean diyDirectionMap = entity.getDiyDirectionMap();
        if (diyDirectionMap != null) {
            stmt.bindString(7, diyDirectionMapConverter.convertToDatabaseValue(diyDirectionMap));
        }

        Integer diyNumberMin = entity.getDiyNumberMin();
        if (diyNumberMin != null) {
            stmt.bindLong(8, diyNumberMin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column; offset lets this entity's columns start anywhere in a
        // wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiyListQoListBean readEntity(Cursor cursor, int offset) {
        DiyListQoListBean entity = new DiyListQoListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiyListQoListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiyId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDiyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDiyIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiyOrder(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiyNumber(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // A NULL column short-circuits to null, so here the converter only receives a stored
        // string.
        entity.setDiyDirectionMap(cursor.isNull(offset + 6) ? null : diyDirectionMapConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setDiyNumberMin(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(DiyListQoListBean entity, long rowId) {
        // rowId is SQLite's id for the newly inserted row; storing it lets later updates target
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiyListQoListBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiyListQoListBean entity) {
        // Requires a non-null entity; a null id marks an entity not yet inserted or with no
        // assigned id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
