/*
 * greenDAO mapper for AssistantChatBean rows in an eleven-column table keyed by an autoincrement
 * _id. The two bindValues overloads bind parameters 1 to 11 and turn the problem list into text
 * with a ProblemConvert. readEntity walks cursor columns offset to offset+10 and converts that
 * text back into a list. After an insert, updateKeyAfterInsert copies the new row ID into the
 * entity. Primitive int fields map to NOT NULL columns, and object fields map to nullable ones.
 */
package com.th.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.th.common.bean.AssistantChatBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AssistantChatBean to the "ASSISTANT_CHAT_BEAN" table.
 */
public class AssistantChatBeanDao extends AbstractDao<AssistantChatBean, Long> {

    public static final String TABLENAME = "ASSISTANT_CHAT_BEAN";

    /**
     * Properties of entity AssistantChatBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n lines up with bind index n+1 and cursor column offset+n. For example, UserId
         * is ordinal 9, bound at parameter 10 and read from offset+9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgType = new Property(1, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * holds a list of HelpProblem.
         */
        public final static Property ProblemList = new Property(3, String.class, "problemList", false, "PROBLEM_LIST");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property ImgWidth = new Property(5, int.class, "imgWidth", false, "IMG_WIDTH");
        public final static Property ImgHeight = new Property(6, int.class, "imgHeight", false, "IMG_HEIGHT");
        public final static Property MessageTime = new Property(7, String.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property MessageAdminName = new Property(8, String.class, "messageAdminName", false, "MESSAGE_ADMIN_NAME");
        public final static Property UserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property LocalImgPath = new Property(10, String.class, "localImgPath", false, "LOCAL_IMG_PATH");
    }

    /**
     * One converter is reused for every bind and read. Its format must round-trip, because
     * bindValues stores convertToDatabaseValue output and readEntity parses it with
     * convertToEntityProperty.
     */
    private final AssistantChatBean.ProblemConvert problemListConverter = new AssistantChatBean.ProblemConvert();

    public AssistantChatBeanDao(DaoConfig config) {
        super(config);
    }

    public AssistantChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ascending IDs without reusing those of deleted rows.
        // MSG_TYPE, IMG_WIDTH and IMG_HEIGHT are NOT NULL because their fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSISTANT_CHAT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 1: msgType
                "\"CONTENT\" TEXT," + // 2: content
                "\"PROBLEM_LIST\" TEXT," + // 3: problemList
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"IMG_WIDTH\" INTEGER NOT NULL ," + // 5: imgWidth
                "\"IMG_HEIGHT\" INTEGER NOT NULL ," + // 6: imgHeight
                "\"MESSAGE_TIME\" TEXT," + // 7: messageTime
                "\"MESSAGE_ADMIN_NAME\" TEXT," + // 8: messageAdminName
                "\"USER_ID\" INTEGER," + // 9: userId
                "\"LOCAL_IMG_PATH\" TEXT);"); // 10: localImgPath
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSISTANT_CHAT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssistantChatBean entity) {
        // Statements are reused, and each null field below skips its bind. Clearing first makes
        // those slots NULL instead of leaving the previous entity's values in place.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next ID on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // msgType, imgWidth and imgHeight are primitives, so they are bound without a null check
        // and satisfy the NOT NULL constraints.
        stmt.bindLong(2, entity.getMsgType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        List<AssistantChatBean.HelpProblem> problemList = entity.getProblemList();
        // Only a non-null list reaches the converter. A null list stays NULL in the column, and
        // readEntity turns NULL back into null without calling the converter.
        if (problemList != null) {
            stmt.bindString(4, problemListConverter.convertToDatabaseValue(problemList));
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
        stmt.bindLong(6, entity.getImgWidth());
        stmt.bindLong(7, entity.getImgHeight());

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(8, messageTime);
        }

        String messageAdminName = entity.getMessageAdminName();
        if (messageAdminName != null) {
            stmt.bindString(9, messageAdminName);
        }

        // userId is a boxed Long, unlike the int fields, so it can be left NULL.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }

        String localImgPath = entity.getLocalImgPath();
        if (localImgPath != null) {
            stmt.bindString(11, localImgPath);
        }
    }

    /**
     * Same parameter order and null rules as the DatabaseStatement overload above; any change must
     * be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssistantChatBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        List<AssistantChatBean.HelpProblem> problemList = entity.getProblemList();
        if (problemList != null) {
            stmt.bindString(4, problemListConverter.convertToDatabaseValue(problemList));
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
        stmt.bindLong(6, entity.getImgWidth());
        stmt.bindLong(7, entity.getImgHeight());

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(8, messageTime);
        }

        String messageAdminName = entity.getMessageAdminName();
        if (messageAdminName != null) {
            stmt.bindString(9, messageAdminName);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }

        String localImgPath = entity.getLocalImgPath();
        if (localImgPath != null) {
            stmt.bindString(11, localImgPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. A NULL gives null rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssistantChatBean readEntity(Cursor cursor, int offset) {
        AssistantChatBean entity = new AssistantChatBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssistantChatBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is needed, because NOT NULL columns always hold a value.
        entity.setMsgType(cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The converter is only called on real text, so a NULL column never reaches
        // convertToEntityProperty.
        entity.setProblemList(cursor.isNull(offset + 3) ? null : problemListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgWidth(cursor.getInt(offset + 5));
        entity.setImgHeight(cursor.getInt(offset + 6));
        entity.setMessageTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessageAdminName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLocalImgPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssistantChatBean entity, long rowId) {
        // rowId is the ID SQLite picked. For example, inserting with id null into a fresh table
        // gives rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssistantChatBean entity) {
        // Tolerates a null entity. hasKey below calls getId directly instead.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssistantChatBean entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
