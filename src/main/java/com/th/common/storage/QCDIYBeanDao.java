/*
 * Stores QCDIYBean objects in the QCDIYBEAN table through greenDAO's AbstractDao, keyed by a Long
 * row id. Writes go through the two bindValues overloads, which copy entity fields into statement
 * parameters one to eight in column order. Reads go through readEntity, which takes the same
 * columns back by cursor offset. The color list lives in one TEXT column and is turned to and from
 * text by the single converter this DAO holds. createTable and dropTable are static and act on a
 * Database directly, apart from any DAO instance.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.QCDIYBean;
import com.th.common.bean.QCDIYColor;
import com.th.common.bean.QCDIYColorConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps QCDIYBean to the "QCDIYBEAN" table.
 */
public class QCDIYBeanDao extends AbstractDao<QCDIYBean, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "QCDIYBEAN";

    /**
     * Properties of entity QCDIYBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. The bind index is the ordinal plus
         * one and the cursor column is offset plus the ordinal, so reordering columns means
         * editing createTable, both bindValues overloads and readEntity together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property CoverImgType = new Property(3, int.class, "coverImgType", false, "COVER_IMG_TYPE");
        public final static Property QcdiyColorList = new Property(4, String.class, "qcdiyColorList", false, "QCDIY_COLOR_LIST");
        public final static Property TabPosition = new Property(5, int.class, "tabPosition", false, "TAB_POSITION");
        public final static Property Bright = new Property(6, int.class, "bright", false, "BRIGHT");
        public final static Property Speed = new Property(7, int.class, "speed", false, "SPEED");
    }

    /**
     * One converter serves every read and write on this DAO, and a null list never reaches it in
     * either direction.
     */
    private final QCDIYColorConvert qcdiyColorListConverter = new QCDIYColorConvert();

    public QCDIYBeanDao(DaoConfig config) {
        super(config);
    }

    public QCDIYBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement begins CREATE TABLE IF NOT EXISTS "QCDIYBEAN", so running it
        // against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QCDIYBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COVER\" TEXT," + // 2: cover
                "\"COVER_IMG_TYPE\" INTEGER NOT NULL ," + // 3: coverImgType
                "\"QCDIY_COLOR_LIST\" TEXT," + // 4: qcdiyColorList
                "\"TAB_POSITION\" INTEGER NOT NULL ," + // 5: tabPosition
                "\"BRIGHT\" INTEGER NOT NULL ," + // 6: bright
                "\"SPEED\" INTEGER NOT NULL );"); // 7: speed
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QCDIYBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QCDIYBean entity) {
        // The statement is reused from entity to entity, and null fields below are skipped rather
        // than bound. Clearing first makes them NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the _id parameter NULL, so SQLite assigns a new row id, which
            // updateKeyAfterInsert then copies onto the entity.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getCoverImgType());

        List<QCDIYColor> qcdiyColorList = entity.getQcdiyColorList();
        if (qcdiyColorList != null) {
            // A null list leaves parameter 5 NULL, and readEntity turns that NULL back into a null
            // list without calling the converter.
            stmt.bindString(5, qcdiyColorListConverter.convertToDatabaseValue(qcdiyColorList));
        }
        stmt.bindLong(6, entity.getTabPosition());
        stmt.bindLong(7, entity.getBright());
        stmt.bindLong(8, entity.getSpeed());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QCDIYBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getCoverImgType());

        List<QCDIYColor> qcdiyColorList = entity.getQcdiyColorList();
        if (qcdiyColorList != null) {
            stmt.bindString(5, qcdiyColorListConverter.convertToDatabaseValue(qcdiyColorList));
        }
        stmt.bindLong(6, entity.getTabPosition());
        stmt.bindLong(7, entity.getBright());
        stmt.bindLong(8, entity.getSpeed());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id, the first of this entity's columns; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QCDIYBean readEntity(Cursor cursor, int offset) {
        QCDIYBean entity = new QCDIYBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QCDIYBean entity, int offset) {
        // Each field is read at offset plus its ordinal. The nullable text and id columns are
        // checked with isNull, while the NOT NULL int columns are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverImgType(cursor.getInt(offset + 3));
        entity.setQcdiyColorList(cursor.isNull(offset + 4) ? null : qcdiyColorListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTabPosition(cursor.getInt(offset + 5));
        entity.setBright(cursor.getInt(offset + 6));
        entity.setSpeed(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(QCDIYBean entity, long rowId) {
        // Stores the row id SQLite returned for the insert, so later updates and deletes on this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QCDIYBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QCDIYBean entity) {
        // Unlike getKey, this needs a non-null entity or it throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because entities of this type are changed in place, as the setters in readEntity
        // and updateKeyAfterInsert show.
        return true;
    }

}
