/*
 * Maps NewClassicBean objects to rows of the NEW_CLASSIC_BEAN SQLite table and back, as a greenDAO
 * AbstractDao keyed by a Long id. createTable and dropTable manage the schema, the bindValues
 * overloads copy an entity into an insert or update statement, and the readEntity methods rebuild
 * fields from a cursor row. All of them rely on one column order: Property ordinal n is column n
 * in createTable, bind index n + 1 and cursor offset + n.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.ConvertModelItem;
import com.th.common.bean.ModelItem;
import com.th.common.bean.NewClassicBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_CLASSIC_BEAN".
 */
public class NewClassicBeanDao extends AbstractDao<NewClassicBean, Long> {

    public static final String TABLENAME = "NEW_CLASSIC_BEAN";

    /**
     * Properties of entity NewClassicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position shared with createTable, bindValues and
         * readEntity; for example Pid has ordinal 4, so it is bound at index 5 and read at offset
         * + 4. Only Id is marked as the primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModelTitleId = new Property(1, int.class, "modelTitleId", false, "MODEL_TITLE_ID");
        public final static Property ModelTitleName = new Property(2, String.class, "modelTitleName", false, "MODEL_TITLE_NAME");
        public final static Property ModelTitleIcon = new Property(3, String.class, "modelTitleIcon", false, "MODEL_TITLE_ICON");
        public final static Property Pid = new Property(4, String.class, "pid", false, "PID");
        public final static Property ModelClassicsAppQoList = new Property(5, String.class, "modelClassicsAppQoList", false, "MODEL_CLASSICS_APP_QO_LIST");
    }

    /**
     * One converter instance serves both directions: it turns the ModelItem list into the string
     * stored in MODEL_CLASSICS_APP_QO_LIST and back. It is only called with non-null values, since
     * a null list is left unbound and a NULL column is read back as null without it.
     */
    private final ConvertModelItem modelClassicsAppQoListConverter = new ConvertModelItem();


    public NewClassicBeanDao(DaoConfig config) {
        super(config);
    }

    public NewClassicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_CLASSIC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_TITLE_ID\" INTEGER NOT NULL ," + // 1: modelTitleId
                "\"MODEL_TITLE_NAME\" TEXT," + // 2: modelTitleName
                "\"MODEL_TITLE_ICON\" TEXT," + // 3: modelTitleIcon
                "\"PID\" TEXT," + // 4: pid
                "\"MODEL_CLASSICS_APP_QO_LIST\" TEXT);"); // 5: modelClassicsAppQoList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_CLASSIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NewClassicBean entity) {
        // Clearing first matters because the statement may be reused: any index not bound below,
        // such as a null name, becomes NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, so on insert SQLite picks the next AUTOINCREMENT
        // value, which updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getModelTitleId());

        String modelTitleName = entity.getModelTitleName();
        if (modelTitleName != null) {
            stmt.bindString(3, modelTitleName);
        }

        String modelTitleIcon = entity.getModelTitleIcon();
        if (modelTitleIcon != null) {
            stmt.bindString(4, modelTitleIcon);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(5, pid);
        }

        List<ModelItem> modelClassicsAppQoList = entity.getModelClassicsAppQoList();
        if (modelClassicsAppQoList != null) {
            stmt.bindString(6, modelClassicsAppQoListConverter.convertToDatabaseValue(modelClassicsAppQoList));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NewClassicBean entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type; a
        // change to one has to be made in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getModelTitleId());

        String modelTitleName = entity.getModelTitleName();
        if (modelTitleName != null) {
            stmt.bindString(3, modelTitleName);
        }

        String modelTitleIcon = entity.getModelTitleIcon();
        if (modelTitleIcon != null) {
            stmt.bindString(4, modelTitleIcon);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(5, pid);
        }

        List<ModelItem> modelClassicsAppQoList = entity.getModelClassicsAppQoList();
        if (modelClassicsAppQoList != null) {
            stmt.bindString(6, modelClassicsAppQoListConverter.convertToDatabaseValue(modelClassicsAppQoList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewClassicBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query on this
        // table; modelTitleId is read with getInt and no null check because its column is NOT
        // NULL.
        NewClassicBean entity = new NewClassicBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // modelTitleId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modelTitleName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modelTitleIcon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pid
                cursor.isNull(offset + 5) ? null : modelClassicsAppQoListConverter.convertToEntityProperty(cursor.getString(offset + 5)) // modelClassicsAppQoList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewClassicBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelTitleId(cursor.getInt(offset + 1));
        entity.setModelTitleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelTitleIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelClassicsAppQoList(cursor.isNull(offset + 5) ? null : modelClassicsAppQoListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    public final Long updateKeyAfterInsert(NewClassicBean entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, so the entity and the returned
        // key both carry the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewClassicBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewClassicBean entity) {
        // True once an id was set by the caller or assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class change entities in place, as updateKeyAfterInsert and
        // the three-argument readEntity do.
        return true;
    }

}
