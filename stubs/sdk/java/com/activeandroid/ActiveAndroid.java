// Stand-in for ActiveAndroid (not served here): models stored in SQLite for real; a model's table is its class
// name and its columns are its own instance fields (String, long/int/boolean/double/float and their boxes).
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(final Configuration conf) {
        if (sHelper != null) {
            return;
        }
        sHelper = new SQLiteOpenHelper(conf.context, conf.databaseName, null, conf.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> c : conf.modelClasses) {
                    db.execSQL(createTable(c));
                }
            }

            // On a version change this stub drops every model table and creates it again, so
            // stored rows are lost; ActiveAndroid itself keeps the tables and runs migration
            // scripts between the versions.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (Class<? extends Model> c : conf.modelClasses) {
                    db.execSQL("DROP TABLE IF EXISTS " + Model.tableName(c));
                }
                onCreate(db);
            }
        };
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return sHelper.getWritableDatabase();
    }

    private static String createTable(Class<? extends Model> c) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(Model.tableName(c))
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : Model.columns(c)) {
            Class<?> t = f.getType();
            String type = t == String.class ? "TEXT"
                    : (t == double.class || t == float.class || t == Double.class || t == Float.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(f.getName()).append(' ').append(type);
        }
        return sql.append(')').toString();
    }
}
