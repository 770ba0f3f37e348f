/*
 * Opens the app's Realm database, named after the package at schema version 1, and registers the
 * same configuration as Realm's default. Construction opens it right away while autoInit is set,
 * and getRealm() opens it lazily if it is still null.
 */
package net.garvotro.libedutto.controller;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class RealmManager {
    private final Context context;

    private Realm realm;

    /**
     * Static and never changed in the code here, so every instance opens Realm when it is
     * constructed.
     */
    private static boolean autoInit = true;

    public RealmManager(Context context) {
        this.context = context;

        if (autoInit) {
            initRealm();
        }
    }

    private void initRealm() {
        final RealmConfiguration config = new RealmConfiguration.Builder(context)
                .schemaVersion(1)
                .migration(new SchemaMigration())
                .name(context.getPackageName())
                .build();

        Realm.setDefaultConfiguration(config);
        realm = Realm.getInstance(config);
    }

    public Realm getRealm() {
        if (realm == null && autoInit) {
            initRealm();
        }
        return realm;
    }

    private class SchemaMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            // Upgrading to version 1 adds a String field viewSeCd to DownloadContentsObject; any
            // other target version leaves the schema untouched.
            if (newVersion == 1) {
                schema.get("DownloadContentsObject")
                        .addField("viewSeCd", String.class);
            }
        }

        /**
         * Any two SchemaMigration instances compare equal, so configurations built by separate
         * managers also compare equal.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof SchemaMigration;
        }

        @Override
        public int hashCode() {
            return 37;
        }
    }
}
