// Stand-in for Realm's RealmMigration. The in-memory stores start empty in each process, so no
// stored schema is ever older than the configuration's and no migration runs.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
