/*
 * Persists CurtainsTextHistoryBean rows, each holding an id and a whole list of CurtainsTextBean
 * entities flattened into a single TEXT column by textBeansConverter. The inner beans are not
 * written to their own table here; the full list goes through the converter on every bind and is
 * rebuilt on every read. bindValues fills positions 1 and 2 to match the Properties ordinals 0 and
 * 1, and readEntity reads the same two columns from the caller's cursor offset.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.CurtainsTextBean;
import com.th.common.bean.CurtainsTextBeanConvert;
import com.th.common.bean.CurtainsTextHistoryBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CurtainsTextHistoryBean to the "CURTAINS_TEXT_HISTORY_BEAN" table.
 */
public class CurtainsTextHistoryBeanDao extends AbstractDao<CurtainsTextHistoryBean, Long> {

    public static final String TABLENAME = "CURTAINS_TEXT_HISTORY_BEAN";

    /**
     * Properties of entity CurtainsTextHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as String because the column holds the converted text, while the entity field
         * is a List of CurtainsTextBean.
         */
        public final static Property TextBeans = new Property(1, String.class, "textBeans", false, "TEXT_BEANS");
    }

    private final CurtainsTextBeanConvert textBeansConverter = new CurtainsTextBeanConvert();

    public CurtainsTextHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public CurtainsTextHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURTAINS_TEXT_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT_BEANS\" TEXT);"); // 1: textBeans
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURTAINS_TEXT_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurtainsTextHistoryBean entity) {
        // Clearing matters because a null textBeans list is simply not bound, and only a cleared
        // slot is NULL rather than left over from the last row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<CurtainsTextBean> textBeans = entity.getTextBeans();
        if (textBeans != null) {
            stmt.bindString(2, textBeansConverter.convertToDatabaseValue(textBeans));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurtainsTextHistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<CurtainsTextBean> textBeans = entity.getTextBeans();
        if (textBeans != null) {
            stmt.bindString(2, textBeansConverter.convertToDatabaseValue(textBeans));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, which need not be 0 when the
        // query selects other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurtainsTextHistoryBean readEntity(Cursor cursor, int offset) {
        CurtainsTextHistoryBean entity = new CurtainsTextHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurtainsTextHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL column yields a null list without calling the converter.
        entity.setTextBeans(cursor.isNull(offset + 1) ? null : textBeansConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurtainsTextHistoryBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurtainsTextHistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurtainsTextHistoryBean entity) {
        // Expects a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
