// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn.library.greendao; only on
// JitPack, not served here), written from DatabaseHelper.onUpgrade and DBManager.init: upgrades the
// schema of the given DAOs and keeps the rows of every column the old and new tables share.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    /** Logs each step when true. */
    public static boolean DEBUG = false;

    private MigrationHelper() {
    }

    /** Creates and drops all tables of the schema (DaoMaster.createAllTables / dropAllTables). */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * Copies each DAO's existing table to a temporary table, drops and recreates all tables
     * through the listener, then copies the shared columns back and drops the copies. A column
     * new in the schema gets its declared default, or 0 / '' when it is NOT NULL without one.
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            if (tableExists(db, false, table)) {
                String temp = table + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
                db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
                log("copied " + table + " to " + temp);
            }
        }
        // A null listener throws here, while the library's migrate then drops and recreates the
        // tables through each DAO's own dropTable and createTable.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        log("recreated all tables");
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, true, temp)) {
                continue;
            }
            Map<String, Column> newColumns = columns(db, table);
            Map<String, Column> oldColumns = columns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            List<Object> args = new ArrayList<>();
            for (Column column : newColumns.values()) {
                String value;
                if (oldColumns.containsKey(column.name)) {
                    value = quote(column.name);
                } else if (column.notNull && column.defaultValue == null) {
                    value = "?";
                    String type = column.type.toUpperCase();
                    args.add(type.contains("CHAR") || type.contains("TEXT") || type.contains("CLOB") ? "" : 0);
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(", ");
                    select.append(", ");
                }
                into.append(quote(column.name));
                select.append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + quote(temp), args.toArray());
            }
            db.execSQL("DROP TABLE " + quote(temp));
            log("restored " + table + " (" + into + ")");
        }
    }

    private static boolean tableExists(Database db, boolean temporary, String table) {
        String master = temporary ? "sqlite_temp_master" : "sqlite_master";
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static Map<String, Column> columns(Database db, String table) {
        Map<String, Column> columns = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            while (cursor.moveToNext()) {
                Column column = new Column();
                column.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                column.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                column.notNull = cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0;
                column.defaultValue = cursor.getString(cursor.getColumnIndexOrThrow("dflt_value"));
                columns.put(column.name, column);
            }
        }
        return columns;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static void log(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }

    private static final class Column {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
    }
}
