// Stand-in for ActiveAndroid (not served here): models stored in SQLite for real; a model's table is its class
// name and its columns are its own instance fields (String, long/int/boolean/double/float and their boxes).
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
