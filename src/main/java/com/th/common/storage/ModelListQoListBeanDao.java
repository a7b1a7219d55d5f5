/*
 * Persists ModelListQoListBean objects in MODEL_LIST_QO_LIST_BEAN. Four plain columns are stored
 * as-is, and the modelQos list is stored as a single TEXT column. A ModelListQo converter instance
 * held by this DAO turns the list into a String when binding and back into a list when reading a
 * row. Apart from that conversion, insert, read and key handling follow the same pattern as the
 * other DAOs here.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ModelListQoListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ModelListQoListBean to the "MODEL_LIST_QO_LIST_BEAN" table.
 */
public class ModelListQoListBeanDao extends AbstractDao<ModelListQoListBean, Long> {

    public static final String TABLENAME = "MODEL_LIST_QO_LIST_BEAN";

    /**
     * Properties of entity ModelListQoListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ModelClassId is Integer.class, not int, so the column allows NULL and both bindValues
         * and readEntity check for null.
         */
        public final static Property ModelClassId = new Property(1, Integer.class, "modelClassId", false, "MODEL_CLASS_ID");
        public final static Property ModelClassName = new Property(2, String.class, "modelClassName", false, "MODEL_CLASS_NAME");
        public final static Property ModelClassTime = new Property(3, String.class, "modelClassTime", false, "MODEL_CLASS_TIME");
        /**
         * Stored as TEXT even though the entity field is a list; modelQosConverter bridges the
         * two.
         */
        public final static Property ModelQos = new Property(4, String.class, "modelQos", false, "MODEL_QOS");
    }

    /**
     * One converter instance serves both binding and reading, so what convertToDatabaseValue
     * writes must be what convertToEntityProperty can parse.
     */
    private final ModelListQoListBean.ModelListQo modelQosConverter = new ModelListQoListBean.ModelListQo();

    public ModelListQoListBeanDao(DaoConfig config) {
        super(config);
    }

    public ModelListQoListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Turns on IF NOT EXISTS only when asked, so the caller decides whether an existing table
        // is an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_LIST_QO_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_CLASS_ID\" INTEGER," + // 1: modelClassId
                "\"MODEL_CLASS_NAME\" TEXT," + // 2: modelClassName
                "\"MODEL_CLASS_TIME\" TEXT," + // 3: modelClassTime
                "\"MODEL_QOS\" TEXT);"); // 4: modelQos
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is quoted the same way as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_LIST_QO_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelListQoListBean entity) {
        // Clears earlier bindings so that any of the five skipped null fields becomes NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer modelClassId = entity.getModelClassId();
        if (modelClassId != null) {
            // The Integer is unboxed and widened to long for bindLong; null values never reach
            // this line.
            stmt.bindLong(2, modelClassId);
        }

        String modelClassName = entity.getModelClassName();
        if (modelClassName != null) {
            stmt.bindString(3, modelClassName);
        }

        String modelClassTime = entity.getModelClassTime();
        if (modelClassTime != null) {
            stmt.bindString(4, modelClassTime);
        }

        List<ModelListQoListBean.ModelQosBean> modelQos = entity.getModelQos();
        // A null list is left unbound and stored as NULL, and the converter is never called with
        // null.
        if (modelQos != null) {
            stmt.bindString(5, modelQosConverter.convertToDatabaseValue(modelQos));
        }
    }

    /**
     * Same five bindings as the DatabaseStatement overload, including the list conversion at index
     * 5.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelListQoListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer modelClassId = entity.getModelClassId();
        if (modelClassId != null) {
            stmt.bindLong(2, modelClassId);
        }

        String modelClassName = entity.getModelClassName();
        if (modelClassName != null) {
            stmt.bindString(3, modelClassName);
        }

        String modelClassTime = entity.getModelClassTime();
        if (modelClassTime != null) {
            stmt.bindString(4, modelClassTime);
        }

        List<ModelListQoListBean.ModelQosBean> modelQos = entity.getModelQos();
        if (modelQos != null) {
            stmt.bindString(5, modelQosConverter.convertToDatabaseValue(modelQos));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is column offset + 0, NULL mapping to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModelListQoListBean readEntity(Cursor cursor, int offset) {
        // Fresh entity filled by the in-place readEntity, so the converter logic exists once.
        ModelListQoListBean entity = new ModelListQoListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModelListQoListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt is used for MODEL_CLASS_ID, matching the Integer field, after checking isNull.
        entity.setModelClassId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModelClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelClassTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL column gives a null list without calling the converter; otherwise the stored text
        // is converted back into a list of ModelQosBean.
        entity.setModelQos(cursor.isNull(offset + 4) ? null : modelQosConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ModelListQoListBean entity, long rowId) {
        // Copies the assigned row id into the entity so later updates target the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModelListQoListBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelListQoListBean entity) {
        // A null id marks the bean as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
