/*
 * Persists MusicListBean objects through greenDAO's AbstractDao, keyed by a Long row id. Every
 * non-key column is nullable, so each field is bound or read only when present. The
 * rhythmModelDirection list is turned into text by one converter instance on writes and parsed
 * back from text on reads. Property ordinals, createTable's column order, the bind indices and the
 * readEntity offsets share one order that the base DAO relies on.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.MusicListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps MusicListBean to the "MUSIC_LIST_BEAN" table.
 */
public class MusicListBeanDao extends AbstractDao<MusicListBean, Long> {

    public static final String TABLENAME = "MUSIC_LIST_BEAN";

    /**
     * Properties of entity MusicListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RhythmId and RhythmType are boxed Integer, not int, so their columns accept NULL.
         */
        public final static Property RhythmId = new Property(1, Integer.class, "rhythmId", false, "RHYTHM_ID");
        public final static Property RhythmName = new Property(2, String.class, "rhythmName", false, "RHYTHM_NAME");
        public final static Property RhythmOrder = new Property(3, String.class, "rhythmOrder", false, "RHYTHM_ORDER");
        public final static Property RhythmType = new Property(4, Integer.class, "rhythmType", false, "RHYTHM_TYPE");
        /**
         * The entity field is a list, but this property is declared as String because the column
         * holds the converter's text form.
         */
        public final static Property RhythmIcon = new Property(5, String.class, "rhythmIcon", false, "RHYTHM_ICON");
        public final static Property RhythmModelDirection = new Property(6, String.class, "rhythmModelDirection", false, "RHYTHM_MODEL_DIRECTION");
    }

    /**
     * A single converter owned by this DAO. Both bindValues overloads and readEntity use it, so a
     * list written by one path can be read back by the other.
     */
    private final MusicListBean.RhythmModelDirection rhythmModelDirectionConverter = new MusicListBean.RhythmModelDirection();

    public MusicListBeanDao(DaoConfig config) {
        super(config);
    }

    public MusicListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RHYTHM_ID\" INTEGER," + // 1: rhythmId
                "\"RHYTHM_NAME\" TEXT," + // 2: rhythmName
                "\"RHYTHM_ORDER\" TEXT," + // 3: rhythmOrder
                "\"RHYTHM_TYPE\" INTEGER," + // 4: rhythmType
                "\"RHYTHM_ICON\" TEXT," + // 5: rhythmIcon
                "\"RHYTHM_MODEL_DIRECTION\" TEXT);"); // 6: rhythmModelDirection
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds a MusicListBean to a reused statement through greenDAO's Database abstraction. Index n
     * carries the property with ordinal n-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicListBean entity) {
        // Resets all parameters to NULL first. Every column here is skipped when its field is
        // null, so without this a previous entity's values would remain.
        stmt.clearBindings();

        Long id = entity.getId();
        // A missing id stays NULL, and SQLite's AUTOINCREMENT then picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer rhythmId = entity.getRhythmId();
        // Boxed Integer fields are bound only when non-null, so NULL survives the round trip
        // instead of turning into 0.
        if (rhythmId != null) {
            stmt.bindLong(2, rhythmId);
        }

        String rhythmName = entity.getRhythmName();
        if (rhythmName != null) {
            stmt.bindString(3, rhythmName);
        }

        String rhythmOrder = entity.getRhythmOrder();
        if (rhythmOrder != null) {
            stmt.bindString(4, rhythmOrder);
        }

        Integer rhythmType = entity.getRhythmType();
        if (rhythmType != null) {
            stmt.bindLong(5, rhythmType);
        }

        String rhythmIcon = entity.getRhythmIcon();
        if (rhythmIcon != null) {
            stmt.bindString(6, rhythmIcon);
        }

        List<MusicListBean.RhythmModelDirectionBean> rhythmModelDirection = entity.getRhythmModelDirection();
        // A null list is stored as NULL and never reaches the converter.
        if (rhythmModelDirection != null) {
            stmt.bindString(7, rhythmModelDirectionConverter.convertToDatabaseValue(rhythmModelDirection));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. The two must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer rhythmId = entity.getRhythmId();
        if (rhythmId != null) {
            stmt.bindLong(2, rhythmId);
        }

        String rhythmName = entity.getRhythmName();
        if (rhythmName != null) {
            stmt.bindString(3, rhythmName);
        }

        String rhythmOrder = entity.getRhythmOrder();
        if (rhythmOrder != null) {
            stmt.bindString(4, rhythmOrder);
        }

        Integer rhythmType = entity.getRhythmType();
        if (rhythmType != null) {
            stmt.bindLong(5, rhythmType);
        }

        String rhythmIcon = entity.getRhythmIcon();
        if (rhythmIcon != null) {
            stmt.bindString(6, rhythmIcon);
        }

        List<MusicListBean.RhythmModelDirectionBean> rhythmModelDirection = entity.getRhythmModelDirection();
        if (rhythmModelDirection != null) {
            stmt.bindString(7, rhythmModelDirectionConverter.convertToDatabaseValue(rhythmModelDirection));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key column at offset, or null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicListBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity and delegates to the filling overload.
        MusicListBean entity = new MusicListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads the seven columns starting at offset. With offset 0, column 6 holds the converter
     * text.
     */
    @Override
    public void readEntity(Cursor cursor, MusicListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each column is null-checked because none of them is declared NOT NULL.
        entity.setRhythmId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRhythmName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRhythmOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRhythmType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRhythmIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The converter runs only on non-NULL text. A NULL column yields a null list.
        entity.setRhythmModelDirection(cursor.isNull(offset + 6) ? null : rhythmModelDirectionConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    }

    /**
     * Writes the id SQLite generated back into the entity after insert.
     */
    @Override
    protected final Long updateKeyAfterInsert(MusicListBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or for one not yet inserted.
     */
    @Override
    public Long getKey(MusicListBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(MusicListBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO update loaded entities in place through their setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
