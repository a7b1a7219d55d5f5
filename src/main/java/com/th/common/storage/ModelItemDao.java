/*
 * Stores ModelItem objects in the thirteen-column MODEL_ITEM table. It mixes nullable String
 * columns with seven primitive int columns that the schema declares NOT NULL. The two bindValues
 * overloads write an entity's fields in column order, and readEntity reads them back from a cursor
 * at a given offset. updateKeyAfterInsert ties a newly inserted row to its object. Adding or
 * reordering a field means changing Properties, createTable, both bindValues and readEntity
 * together.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ModelItem;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ModelItem to the "MODEL_ITEM" table.
 */
public class ModelItemDao extends AbstractDao<ModelItem, Long> {

    public static final String TABLENAME = "MODEL_ITEM";

    /**
     * Properties of entity ModelItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Seven properties are int.class: ModelFireworks, ModelGif, ModelId, ModelSpeed,
         * SoundEffectsFlag, ParentClassId and ModelCollect. These are exactly the NOT NULL columns
         * in createTable.
         */
        public final static Property ModelFireworks = new Property(1, int.class, "modelFireworks", false, "MODEL_FIREWORKS");
        public final static Property ModelGif = new Property(2, int.class, "modelGif", false, "MODEL_GIF");
        public final static Property ModelIcon = new Property(3, String.class, "modelIcon", false, "MODEL_ICON");
        public final static Property ModelId = new Property(4, int.class, "modelId", false, "MODEL_ID");
        public final static Property ModelName = new Property(5, String.class, "modelName", false, "MODEL_NAME");
        public final static Property ModelOrder = new Property(6, String.class, "modelOrder", false, "MODEL_ORDER");
        public final static Property ModelSpeed = new Property(7, int.class, "modelSpeed", false, "MODEL_SPEED");
        public final static Property SoundEffectsFlag = new Property(8, int.class, "soundEffectsFlag", false, "SOUND_EFFECTS_FLAG");
        public final static Property ParentClassId = new Property(9, int.class, "parentClassId", false, "PARENT_CLASS_ID");
        public final static Property ServiceVersion = new Property(10, String.class, "serviceVersion", false, "SERVICE_VERSION");
        public final static Property ModelCollect = new Property(11, int.class, "modelCollect", false, "MODEL_COLLECT");
        /**
         * Pid is the last ordinal, 12, so it is bound at index 13 and read at offset + 12.
         */
        public final static Property Pid = new Property(12, String.class, "pid", false, "PID");
    }

    public ModelItemDao(DaoConfig config) {
        super(config);
    }

    public ModelItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When false, the plain CREATE TABLE is rejected if MODEL_ITEM already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_FIREWORKS\" INTEGER NOT NULL ," + // 1: modelFireworks
                "\"MODEL_GIF\" INTEGER NOT NULL ," + // 2: modelGif
                "\"MODEL_ICON\" TEXT," + // 3: modelIcon
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 4: modelId
                "\"MODEL_NAME\" TEXT," + // 5: modelName
                "\"MODEL_ORDER\" TEXT," + // 6: modelOrder
                "\"MODEL_SPEED\" INTEGER NOT NULL ," + // 7: modelSpeed
                "\"SOUND_EFFECTS_FLAG\" INTEGER NOT NULL ," + // 8: soundEffectsFlag
                "\"PARENT_CLASS_ID\" INTEGER NOT NULL ," + // 9: parentClassId
                "\"SERVICE_VERSION\" TEXT," + // 10: serviceVersion
                "\"MODEL_COLLECT\" INTEGER NOT NULL ," + // 11: modelCollect
                "\"PID\" TEXT);"); // 12: pid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelItem entity) {
        // Clearing first ensures that the four String fields skipped when null (icon, name, order,
        // service version) and pid end up as NULL rather than carrying an earlier entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Int fields are bound with bindLong and no null check, since a primitive always has a
        // value. For example, a speed of 0 is stored as 0.
        stmt.bindLong(2, entity.getModelFireworks());
        stmt.bindLong(3, entity.getModelGif());

        String modelIcon = entity.getModelIcon();
        if (modelIcon != null) {
            stmt.bindString(4, modelIcon);
        }
        // Column 5 is the int MODEL_ID, separate from the _id key at column 1.
        stmt.bindLong(5, entity.getModelId());

        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(6, modelName);
        }

        String modelOrder = entity.getModelOrder();
        if (modelOrder != null) {
            stmt.bindString(7, modelOrder);
        }
        stmt.bindLong(8, entity.getModelSpeed());
        stmt.bindLong(9, entity.getSoundEffectsFlag());
        stmt.bindLong(10, entity.getParentClassId());

        String serviceVersion = entity.getServiceVersion();
        if (serviceVersion != null) {
            stmt.bindString(11, serviceVersion);
        }
        stmt.bindLong(12, entity.getModelCollect());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(13, pid);
        }
    }

    /**
     * Repeats the DatabaseStatement bindings on a raw SQLiteStatement; the index sequence 1 to 13
     * must match the other overload exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getModelFireworks());
        stmt.bindLong(3, entity.getModelGif());

        String modelIcon = entity.getModelIcon();
        if (modelIcon != null) {
            stmt.bindString(4, modelIcon);
        }
        stmt.bindLong(5, entity.getModelId());

        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(6, modelName);
        }

        String modelOrder = entity.getModelOrder();
        if (modelOrder != null) {
            stmt.bindString(7, modelOrder);
        }
        stmt.bindLong(8, entity.getModelSpeed());
        stmt.bindLong(9, entity.getSoundEffectsFlag());
        stmt.bindLong(10, entity.getParentClassId());

        String serviceVersion = entity.getServiceVersion();
        if (serviceVersion != null) {
            stmt.bindString(11, serviceVersion);
        }
        stmt.bindLong(12, entity.getModelCollect());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(13, pid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModelItem readEntity(Cursor cursor, int offset) {
        // Creates an empty ModelItem and fills it through the in-place overload below.
        ModelItem entity = new ModelItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModelItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL int columns are read with getInt directly, with no null branch.
        entity.setModelFireworks(cursor.getInt(offset + 1));
        entity.setModelGif(cursor.getInt(offset + 2));
        // String columns check isNull so a stored NULL stays null on the entity.
        entity.setModelIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelId(cursor.getInt(offset + 4));
        entity.setModelName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModelOrder(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModelSpeed(cursor.getInt(offset + 7));
        entity.setSoundEffectsFlag(cursor.getInt(offset + 8));
        // ParentClassId sits at offset + 9, between SoundEffectsFlag at 8 and ServiceVersion at
        // 10.
        entity.setParentClassId(cursor.getInt(offset + 9));
        entity.setServiceVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModelCollect(cursor.getInt(offset + 11));
        entity.setPid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ModelItem entity, long rowId) {
        // Returns the same rowId it stores, so the caller and the entity agree on the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModelItem entity) {
        if (entity != null) {
            // Null-safe: a null entity gives a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelItem entity) {
        // An entity counts as stored only once its id is non-null, which happens after insert or
        // after reading it from a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
