/*
 * Maps `DeviceListBean` objects to rows of one SQLite table through greenDAO. The numbered column
 * list fixes one ordinal per field; writes bind values at that ordinal plus one, and reads take
 * them from the cursor at the row offset plus that ordinal. The direction list is stored as a
 * single TEXT column via the bean's converter, one converter instance per DAO. An insert with no
 * id lets SQLite assign the key, which is then written back into the entity.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.DeviceListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DeviceListBean".
 */
public class DeviceListBeanDao extends AbstractDao<DeviceListBean, Long> {

    /**
     * Table name used by the generated SQL; it must match the quoted name in `createTable` and
     * `dropTable`.
     */
    public static final String TABLENAME = "DeviceListBean";

    /**
     * Properties of entity DeviceListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, matching the cursor offsets in `readEntity`
         * and, plus one, the bind indexes in `bindValues`.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property RhythmId = new Property(1, Integer.class, "rhythmId", false, "rhythmId");
        public final static Property RhythmName = new Property(2, String.class, "rhythmName", false, "rhythmName");
        public final static Property RhythmOrder = new Property(3, String.class, "rhythmOrder", false, "rhythmOrder");
        public final static Property RhythmType = new Property(4, Integer.class, "rhythmType", false, "rhythmType");
        public final static Property RhythmIcon = new Property(5, String.class, "rhythmIcon", false, "rhythmIcon");
        /**
         * Unlike the other columns this one is stored under an upper-case name, so raw SQL must
         * use the column name held here rather than the field name.
         */
        public final static Property RhythmModelDirection = new Property(6, String.class, "rhythmModelDirection", false, "RHYTHM_MODEL_DIRECTION");
    }

    /**
     * Converts the list of direction beans to and from the TEXT value in column 6; reads and
     * writes both go through this one instance.
     */
    private final DeviceListBean.RhythmModel rhythmModelDirectionConverter = new DeviceListBean.RhythmModel();

    public DeviceListBeanDao(DaoConfig config) {
        super(config);
    }

    public DeviceListBeanDao(DaoConfig config, DaoSession daoSession) {
        // Used when the DAO belongs to a session, so its loads can share that session's identity
        // scope.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign an id above any used before, so deleted ids are not
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DeviceListBean\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"rhythmId\" INTEGER," + // 1: rhythmId
                "\"rhythmName\" TEXT," + // 2: rhythmName
                "\"rhythmOrder\" TEXT," + // 3: rhythmOrder
                "\"rhythmType\" INTEGER," + // 4: rhythmType
                "\"rhythmIcon\" TEXT," + // 5: rhythmIcon
                "\"RHYTHM_MODEL_DIRECTION\" TEXT);"); // 6: rhythmModelDirection
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table raises an SQL error instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DeviceListBean\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DeviceListBean entity) {
        // Statements are reused across entities; clearing first turns every parameter skipped
        // below into NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite assigns the next key. Example: saving an
        // entity with id null and rhythmId 5 binds only index 2; if SQLite picks row 12,
        // `updateKeyAfterInsert` then sets id to 12.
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

        List<DeviceListBean.RhythmModelDirectionBean> rhythmModelDirection = entity.getRhythmModelDirection();
        // An empty list is still converted and bound; only a null list leaves the column NULL.
        if (rhythmModelDirection != null) {
            stmt.bindString(7, rhythmModelDirectionConverter.convertToDatabaseValue(rhythmModelDirection));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DeviceListBean entity) {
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

        List<DeviceListBean.RhythmModelDirectionBean> rhythmModelDirection = entity.getRhythmModelDirection();
        if (rhythmModelDirection != null) {
            stmt.bindString(7, rhythmModelDirectionConverter.convertToDatabaseValue(rhythmModelDirection));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a joined row; with offset 7
        // the key is read from cursor column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceListBean readEntity(Cursor cursor, int offset) {
        // Reads the seven columns from offset to offset plus 6 in ordinal order, turning each SQL
        // NULL into a Java null and passing the direction text through the converter.
        DeviceListBean entity = new DeviceListBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rhythmId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rhythmName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rhythmOrder
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rhythmType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rhythmIcon
                cursor.isNull(offset + 6) ? null : rhythmModelDirectionConverter.convertToEntityProperty(cursor.getString(offset + 6)) // rhythmModelDirection
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceListBean entity, int offset) {
        // Refreshes an existing instance in place instead of creating one, so objects already held
        // keep their identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRhythmId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRhythmName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRhythmOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRhythmType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRhythmIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRhythmModelDirection(cursor.isNull(offset + 6) ? null : rhythmModelDirectionConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    }

    @Override
    public final Long updateKeyAfterInsert(DeviceListBean entity, long rowId) {
        // Copies the row id SQLite produced into the entity and returns it as the key for the
        // identity cache.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceListBean entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceListBean entity) {
        // An entity with a null id counts as never inserted, which decides between inserting and
        // updating in greenDAO's save operations.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets loaded entities be changed and written back with update calls.
        return true;
    }

}
