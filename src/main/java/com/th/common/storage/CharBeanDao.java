/*
 * Maps CharBean entities to the two-column "CharBean" table for greenDAO. CHAR_CODE holds an int
 * code, and CHAR_DATA holds a List of CharBean.CharData stored as one TEXT value through
 * charDataConverter. The table has no primary key, so the key type is Void: readKey, getKey and
 * updateKeyAfterInsert return null and hasKey returns false.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.CharBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void as the key type means the base class has no key value to work with for these entities.
 */
public class CharBeanDao extends AbstractDao<CharBean, Void> {

    public static final String TABLENAME = "CharBean";

    /**
     * Properties of entity CharBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is a primary key, and createTable puts no UNIQUE constraint on
         * CHAR_CODE, so the same code can be stored in more than one row.
         */
        public final static Property CharCode = new Property(0, int.class, "charCode", false, "CHAR_CODE");
        public final static Property CharData = new Property(1, String.class, "charData", false, "CHAR_DATA");
    }

    /**
     * Serialises the whole CharData list into one string and parses it back; the same instance
     * serves both binding and reading.
     */
    private final CharBean.CharDataConvert charDataConverter = new CharBean.CharDataConvert();

    public CharBeanDao(DaoConfig config) {
        super(config);
    }

    public CharBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CharBean\" (" +
                "\"CHAR_CODE\" INTEGER NOT NULL ," + // 0: charCode
                "\"CHAR_DATA\" TEXT);"); // 1: charData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CharBean\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CharBean entity) {
        // The code goes to index 1 and the list to index 2; clearing first leaves CHAR_DATA NULL
        // when the list is null.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCharCode());

        List<CharBean.CharData> charData = entity.getCharData();
        if (charData != null) {
            stmt.bindString(2, charDataConverter.convertToDatabaseValue(charData));
        }
    }


    @Override
    public final void bindValues(SQLiteStatement stmt, CharBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCharCode());

        List<CharBean.CharData> charData = entity.getCharData();
        if (charData != null) {
            stmt.bindString(2, charDataConverter.convertToDatabaseValue(charData));
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public CharBean readEntity(Cursor cursor, int offset) {
        // A NULL CHAR_DATA gives a null list, and the converter is only called for non-NULL text.
        CharBean entity = new CharBean(
                cursor.getInt(offset + 0), // charCode
                cursor.isNull(offset + 1) ? null : charDataConverter.convertToEntityProperty(cursor.getString(offset + 1)) // charData
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CharBean entity, int offset) {
        entity.setCharCode(cursor.getInt(offset + 0));
        entity.setCharData(cursor.isNull(offset + 1) ? null : charDataConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Void updateKeyAfterInsert(CharBean entity, long rowId) {
        // The row id SQLite assigns on insert is discarded, because the entity has no field to
        // hold it.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(CharBean entity) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CharBean entity) {
        // Always false, so the base class treats every CharBean as having no key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
