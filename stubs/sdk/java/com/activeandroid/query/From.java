// Stand-in for ActiveAndroid (not served here): models stored in SQLite for real; a model's table is its class
// name and its columns are its own instance fields (String, long/int/boolean/double/float and their boxes).
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> mTable;
    private String mWhere;
    private String[] mArgs;
    private String mOrderBy;

    From(Class<T> table) {
        mTable = table;
    }

    public From<T> where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            mArgs[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? "1" : "0") : String.valueOf(args[i]);
        }
        return this;
    }

    public From<T> orderBy(String orderBy) {
        mOrderBy = orderBy == null || orderBy.isEmpty() ? null : orderBy;
        return this;
    }

    public List<T> execute() {
        return run(null);
    }

    public T executeSingle() {
        List<T> list = run("1");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> run(String limit) {
        List<T> result = new ArrayList<>();
        try (Cursor c = Model.query(mTable, mWhere, mArgs, mOrderBy, limit)) {
            while (c.moveToNext()) {
                result.add(Model.load(mTable, c));
            }
        }
        return result;
    }
}
