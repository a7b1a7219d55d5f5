/*
 * Persists RhythmCurtain objects in the RHYTHM_CURTAIN table through greenDAO's AbstractDao. Each
 * object maps to eleven columns: the _id key, a separate nullable RHYTHM_CURTAIN_ID, eight TEXT
 * columns and one NOT NULL integer. The two bindValues overloads write them as parameters one to
 * eleven, and readEntity reads them back from a cursor starting at a caller-supplied offset. After
 * an insert, SQLite's row id becomes the entity's key through updateKeyAfterInsert. createTable
 * and dropTable are static and run on the Database directly.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.RhythmCurtain;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RhythmCurtain to the "RHYTHM_CURTAIN" table.
 */
public class RhythmCurtainDao extends AbstractDao<RhythmCurtain, Long> {

    public static final String TABLENAME = "RHYTHM_CURTAIN";

    /**
     * Properties of entity RhythmCurtain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 set the shared column order; bind index is ordinal plus one, cursor
         * index is offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A boxed Long distinct from the _id key: its column allows NULL and is not a key for this
         * DAO.
         */
        public final static Property RhythmCurtainId = new Property(1, Long.class, "rhythmCurtainId", false, "RHYTHM_CURTAIN_ID");
        public final static Property RhythmCurtainName = new Property(2, String.class, "rhythmCurtainName", false, "RHYTHM_CURTAIN_NAME");
        public final static Property RhythmCurtainKey = new Property(3, String.class, "rhythmCurtainKey", false, "RHYTHM_CURTAIN_KEY");
        public final static Property RhythmCurtainIcon = new Property(4, String.class, "rhythmCurtainIcon", false, "RHYTHM_CURTAIN_ICON");
        public final static Property RhythmCurtainType = new Property(5, String.class, "rhythmCurtainType", false, "RHYTHM_CURTAIN_TYPE");
        public final static Property RhythmCurtainClass = new Property(6, String.class, "rhythmCurtainClass", false, "RHYTHM_CURTAIN_CLASS");
        public final static Property RhythmCurtainClassName = new Property(7, String.class, "rhythmCurtainClassName", false, "RHYTHM_CURTAIN_CLASS_NAME");
        public final static Property RhythmCurtainClassValue = new Property(8, String.class, "rhythmCurtainClassValue", false, "RHYTHM_CURTAIN_CLASS_VALUE");
        /**
         * The only primitive besides nothing else here, so it is the only NOT NULL column and is
         * always bound.
         */
        public final static Property RhythmCurtainClassHasBin = new Property(9, int.class, "rhythmCurtainClassHasBin", false, "RHYTHM_CURTAIN_CLASS_HAS_BIN");
        public final static Property RhythmCurtainBinUrl = new Property(10, String.class, "rhythmCurtainBinUrl", false, "RHYTHM_CURTAIN_BIN_URL");
    }

    public RhythmCurtainDao(DaoConfig config) {
        super(config);
    }

    public RhythmCurtainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields CREATE TABLE IF NOT EXISTS "RHYTHM_CURTAIN" (...), letting the
        // call repeat without an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RHYTHM_CURTAIN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RHYTHM_CURTAIN_ID\" INTEGER," + // 1: rhythmCurtainId
                "\"RHYTHM_CURTAIN_NAME\" TEXT," + // 2: rhythmCurtainName
                "\"RHYTHM_CURTAIN_KEY\" TEXT," + // 3: rhythmCurtainKey
                "\"RHYTHM_CURTAIN_ICON\" TEXT," + // 4: rhythmCurtainIcon
                "\"RHYTHM_CURTAIN_TYPE\" TEXT," + // 5: rhythmCurtainType
                "\"RHYTHM_CURTAIN_CLASS\" TEXT," + // 6: rhythmCurtainClass
                "\"RHYTHM_CURTAIN_CLASS_NAME\" TEXT," + // 7: rhythmCurtainClassName
                "\"RHYTHM_CURTAIN_CLASS_VALUE\" TEXT," + // 8: rhythmCurtainClassValue
                "\"RHYTHM_CURTAIN_CLASS_HAS_BIN\" INTEGER NOT NULL ," + // 9: rhythmCurtainClassHasBin
                "\"RHYTHM_CURTAIN_BIN_URL\" TEXT);"); // 10: rhythmCurtainBinUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // false gives DROP TABLE "RHYTHM_CURTAIN", which makes execSQL fail if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RHYTHM_CURTAIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RhythmCurtain entity) {
        // Ten of the eleven values are skipped when null, so without clearing, the reused
        // statement would keep an earlier entity's values in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving _id unbound lets SQLite assign the row id, which updateKeyAfterInsert then
            // stores.
            stmt.bindLong(1, id);
        }

        Long rhythmCurtainId = entity.getRhythmCurtainId();
        if (rhythmCurtainId != null) {
            // Bound with bindLong like _id, but only when set; a null leaves parameter 2 NULL.
            stmt.bindLong(2, rhythmCurtainId);
        }

        String rhythmCurtainName = entity.getRhythmCurtainName();
        if (rhythmCurtainName != null) {
            // Each text field from here on follows the same rule: bind when non-null, otherwise
            // the cleared parameter stays NULL.
            stmt.bindString(3, rhythmCurtainName);
        }

        String rhythmCurtainKey = entity.getRhythmCurtainKey();
        if (rhythmCurtainKey != null) {
            stmt.bindString(4, rhythmCurtainKey);
        }

        String rhythmCurtainIcon = entity.getRhythmCurtainIcon();
        if (rhythmCurtainIcon != null) {
            stmt.bindString(5, rhythmCurtainIcon);
        }

        String rhythmCurtainType = entity.getRhythmCurtainType();
        if (rhythmCurtainType != null) {
            stmt.bindString(6, rhythmCurtainType);
        }

        String rhythmCurtainClass = entity.getRhythmCurtainClass();
        if (rhythmCurtainClass != null) {
            stmt.bindString(7, rhythmCurtainClass);
        }

        String rhythmCurtainClassName = entity.getRhythmCurtainClassName();
        if (rhythmCurtainClassName != null) {
            stmt.bindString(8, rhythmCurtainClassName);
        }

        String rhythmCurtainClassValue = entity.getRhythmCurtainClassValue();
        if (rhythmCurtainClassValue != null) {
            stmt.bindString(9, rhythmCurtainClassValue);
        }
        // Bound unconditionally as parameter 10, with the int widened to long.
        stmt.bindLong(10, entity.getRhythmCurtainClassHasBin());

        String rhythmCurtainBinUrl = entity.getRhythmCurtainBinUrl();
        if (rhythmCurtainBinUrl != null) {
            // Parameter 11 is the last and equals the column count, so adding a column means
            // extending this sequence and readEntity alike.
            stmt.bindString(11, rhythmCurtainBinUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RhythmCurtain entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long rhythmCurtainId = entity.getRhythmCurtainId();
        if (rhythmCurtainId != null) {
            stmt.bindLong(2, rhythmCurtainId);
        }

        String rhythmCurtainName = entity.getRhythmCurtainName();
        if (rhythmCurtainName != null) {
            stmt.bindString(3, rhythmCurtainName);
        }

        String rhythmCurtainKey = entity.getRhythmCurtainKey();
        if (rhythmCurtainKey != null) {
            stmt.bindString(4, rhythmCurtainKey);
        }

        String rhythmCurtainIcon = entity.getRhythmCurtainIcon();
        if (rhythmCurtainIcon != null) {
            stmt.bindString(5, rhythmCurtainIcon);
        }

        String rhythmCurtainType = entity.getRhythmCurtainType();
        if (rhythmCurtainType != null) {
            stmt.bindString(6, rhythmCurtainType);
        }

        String rhythmCurtainClass = entity.getRhythmCurtainClass();
        if (rhythmCurtainClass != null) {
            stmt.bindString(7, rhythmCurtainClass);
        }

        String rhythmCurtainClassName = entity.getRhythmCurtainClassName();
        if (rhythmCurtainClassName != null) {
            stmt.bindString(8, rhythmCurtainClassName);
        }

        String rhythmCurtainClassValue = entity.getRhythmCurtainClassValue();
        if (rhythmCurtainClassValue != null) {
            stmt.bindString(9, rhythmCurtainClassValue);
        }
        stmt.bindLong(10, entity.getRhythmCurtainClassHasBin());

        String rhythmCurtainBinUrl = entity.getRhythmCurtainBinUrl();
        if (rhythmCurtainBinUrl != null) {
            stmt.bindString(11, rhythmCurtainBinUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id, the first column of this entity at offset; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RhythmCurtain readEntity(Cursor cursor, int offset) {
        RhythmCurtain entity = new RhythmCurtain();
        // Delegates to the three-argument overload so both read paths share one mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RhythmCurtain entity, int offset) {
        // Every column except index 9 may be NULL, so each is checked with isNull before reading.
        // For example, a NULL RHYTHM_CURTAIN_ID at offset plus 1 sets a null Long rather than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRhythmCurtainId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRhythmCurtainName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRhythmCurtainKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRhythmCurtainIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRhythmCurtainType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRhythmCurtainClass(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRhythmCurtainClassName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRhythmCurtainClassValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The NOT NULL integer is read with getInt and no null check.
        entity.setRhythmCurtainClassHasBin(cursor.getInt(offset + 9));
        entity.setRhythmCurtainBinUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(RhythmCurtain entity, long rowId) {
        // Sets the key from the row id SQLite returned and returns it, so the object then refers
        // to its stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RhythmCurtain entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RhythmCurtain entity) {
        // Requires a non-null entity. A null id means the object has not yet been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because this DAO sets the entity's fields in place, including the id after insert.
        return true;
    }

}
