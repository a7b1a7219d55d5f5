/*
 * Maps EquipeGroupBean to an eight-column SQLite table through greenDAO. The object fields, which
 * are name, mac, groupPid and the mBlueEqui list, are nullable and written only when set. The
 * primitive grouptype, cloudGroupId and sameModelType sit in NOT NULL columns and are always
 * bound. The list of strings in mBlueEqui passes through mBlueEquiConverter to become one TEXT
 * value and back. Binding, reading and the schema all address columns by the position fixed in
 * Properties.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.EquipeGroupBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps EquipeGroupBean to the "EQUIPE_GROUP_BEAN" table.
 */
public class EquipeGroupBeanDao extends AbstractDao<EquipeGroupBean, Long> {

    public static final String TABLENAME = "EQUIPE_GROUP_BEAN";

    /**
     * Properties of entity EquipeGroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Grouptype = new Property(2, int.class, "grouptype", false, "GROUPTYPE");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property MBlueEqui = new Property(4, String.class, "mBlueEqui", false, "M_BLUE_EQUI");
        /**
         * long.class, so the column is NOT NULL and readEntity reads it without a null check.
         */
        public final static Property CloudGroupId = new Property(5, long.class, "cloudGroupId", false, "CLOUD_GROUP_ID");
        public final static Property GroupPid = new Property(6, String.class, "groupPid", false, "GROUP_PID");
        public final static Property SameModelType = new Property(7, int.class, "sameModelType", false, "SAME_MODEL_TYPE");
    }

    /**
     * Converts between the List of String in mBlueEqui and the single string stored in
     * M_BLUE_EQUI.
     */
    private final EquipeGroupBean.BlueEquiModel mBlueEquiConverter = new EquipeGroupBean.BlueEquiModel();

    public EquipeGroupBeanDao(DaoConfig config) {
        super(config);
    }

    public EquipeGroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL appears exactly on the three columns backed by primitive fields, which have no
        // null value to store.
        db.execSQL("CREATE TABLE " + constraint + "\"EQUIPE_GROUP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"GROUPTYPE\" INTEGER NOT NULL ," + // 2: grouptype
                "\"MAC\" TEXT," + // 3: mac
                "\"M_BLUE_EQUI\" TEXT," + // 4: mBlueEqui
                "\"CLOUD_GROUP_ID\" INTEGER NOT NULL ," + // 5: cloudGroupId
                "\"GROUP_PID\" TEXT," + // 6: groupPid
                "\"SAME_MODEL_TYPE\" INTEGER NOT NULL );"); // 7: sameModelType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQUIPE_GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EquipeGroupBean entity) {
        // The clear is needed because name, mac, mBlueEqui and groupPid are skipped when null; the
        // primitive slots are overwritten on every call anyway.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bound unconditionally since an int field cannot be null; 0 is stored as 0, not NULL.
        stmt.bindLong(3, entity.getGrouptype());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }

        List<String> mBlueEqui = entity.getMBlueEqui();
        if (mBlueEqui != null) {
            stmt.bindString(5, mBlueEquiConverter.convertToDatabaseValue(mBlueEqui));
        }
        // cloudGroupId is a long and binds without narrowing, so the full 64-bit range round-trips
        // through getLong.
        stmt.bindLong(6, entity.getCloudGroupId());

        String groupPid = entity.getGroupPid();
        if (groupPid != null) {
            stmt.bindString(7, groupPid);
        }
        stmt.bindLong(8, entity.getSameModelType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EquipeGroupBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getGrouptype());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }

        List<String> mBlueEqui = entity.getMBlueEqui();
        if (mBlueEqui != null) {
            stmt.bindString(5, mBlueEquiConverter.convertToDatabaseValue(mBlueEqui));
        }
        stmt.bindLong(6, entity.getCloudGroupId());

        String groupPid = entity.getGroupPid();
        if (groupPid != null) {
            stmt.bindString(7, groupPid);
        }
        stmt.bindLong(8, entity.getSameModelType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EquipeGroupBean readEntity(Cursor cursor, int offset) {
        // Creates a new entity on each call; the three-argument form can refill an existing
        // instance instead.
        EquipeGroupBean entity = new EquipeGroupBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EquipeGroupBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check: the column is NOT NULL, and the int setter could not hold null anyway.
        entity.setGrouptype(cursor.getInt(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL M_BLUE_EQUI gives a null list rather than an empty one, since the converter is
        // skipped.
        entity.setMBlueEqui(cursor.isNull(offset + 4) ? null : mBlueEquiConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setCloudGroupId(cursor.getLong(offset + 5));
        entity.setGroupPid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSameModelType(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(EquipeGroupBean entity, long rowId) {
        // Copies the autoincrement rowid onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EquipeGroupBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EquipeGroupBean entity) {
        // Assumes a non-null entity; getKey is the null-tolerant variant.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
