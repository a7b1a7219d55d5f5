/*
 * Persists ModelCurtain objects in the three-column MODEL_CURTAIN table: an auto-assigned id plus
 * two nullable text fields. Writes go through bindValues, and reads come back through readKey and
 * readEntity. After an insert, updateKeyAfterInsert stores the new id on the object.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ModelCurtain;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ModelCurtain to the "MODEL_CURTAIN" table.
 */
public class ModelCurtainDao extends AbstractDao<ModelCurtain, Long> {

    public static final String TABLENAME = "MODEL_CURTAIN";

    /**
     * Properties of entity ModelCurtain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 are both the cursor offsets used in readEntity and one less than the
         * bind indexes 1 to 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RhythmCurtainTypeName = new Property(1, String.class, "rhythmCurtainTypeName", false, "RHYTHM_CURTAIN_TYPE_NAME");
        public final static Property RhythmCurtainTypeValue = new Property(2, String.class, "rhythmCurtainTypeValue", false, "RHYTHM_CURTAIN_TYPE_VALUE");
    }

    public ModelCurtainDao(DaoConfig config) {
        super(config);
    }

    public ModelCurtainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS "MODEL_CURTAIN", so repeated
        // calls do no harm.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_CURTAIN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RHYTHM_CURTAIN_TYPE_NAME\" TEXT," + // 1: rhythmCurtainTypeName
                "\"RHYTHM_CURTAIN_TYPE_VALUE\" TEXT);"); // 2: rhythmCurtainTypeValue
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_CURTAIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelCurtain entity) {
        // Any of the three values may be skipped as null, so old bindings must be cleared first;
        // that way a skipped value is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rhythmCurtainTypeName = entity.getRhythmCurtainTypeName();
        if (rhythmCurtainTypeName != null) {
            stmt.bindString(2, rhythmCurtainTypeName);
        }

        String rhythmCurtainTypeValue = entity.getRhythmCurtainTypeValue();
        if (rhythmCurtainTypeValue != null) {
            stmt.bindString(3, rhythmCurtainTypeValue);
        }
    }

    /**
     * Same as the DatabaseStatement overload for a raw SQLiteStatement; both must list the same
     * columns at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelCurtain entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rhythmCurtainTypeName = entity.getRhythmCurtainTypeName();
        if (rhythmCurtainTypeName != null) {
            stmt.bindString(2, rhythmCurtainTypeName);
        }

        String rhythmCurtainTypeValue = entity.getRhythmCurtainTypeValue();
        if (rhythmCurtainTypeValue != null) {
            stmt.bindString(3, rhythmCurtainTypeValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, for example in a row not yet given an id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModelCurtain readEntity(Cursor cursor, int offset) {
        // Wraps the in-place readEntity so both entry points share one column mapping.
        ModelCurtain entity = new ModelCurtain();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModelCurtain entity, int offset) {
        // The offset shifts every column: with offset 0 the name comes from column 1 and the value
        // from column 2.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRhythmCurtainTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRhythmCurtainTypeValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ModelCurtain entity, long rowId) {
        // Without this, an inserted entity would keep a null id, and hasKey would still report it
        // as unsaved.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModelCurtain entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelCurtain entity) {
        // Only the id decides whether the entity counts as stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
