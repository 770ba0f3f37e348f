// Stand-in for Realm's DynamicRealm, handed to a migration: its schema.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
