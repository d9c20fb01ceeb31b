// Stand-in for ActiveAndroid (not served here): models stored in SQLite for real; a model's table is its class
// name and its columns are its own instance fields (String, long/int/boolean/double/float and their boxes).
package com.activeandroid;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Configuration {
    final Context context;
    final String databaseName;
    final int databaseVersion;
    final List<Class<? extends Model>> modelClasses;

    private Configuration(Builder b) {
        context = b.context;
        databaseName = b.databaseName;
        databaseVersion = b.databaseVersion;
        modelClasses = b.modelClasses;
    }

    public static class Builder {
        private final Context context;
        private String databaseName = "Application.db";
        private int databaseVersion = 1;
        private List<Class<? extends Model>> modelClasses;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDatabaseName(String name) {
            databaseName = name;
            return this;
        }

        public Builder setDatabaseVersion(int version) {
            databaseVersion = version;
            return this;
        }

        @SafeVarargs
        public final Builder setModelClasses(Class<? extends Model>... classes) {
            modelClasses = Arrays.asList(classes);
            return this;
        }

        public Configuration create() {
            return new Configuration(this);
        }
    }
}
