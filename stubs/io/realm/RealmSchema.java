// Stand-in for Realm's RealmSchema: the object schemas by class name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        // An unknown class name gets a new empty schema that is kept for later calls, unlike
        // Realm, which returns null for a class the schema lacks.
        if (schema == null) {
            schema = new RealmObjectSchema();
            classes.put(className, schema);
        }
        return schema;
    }
}
