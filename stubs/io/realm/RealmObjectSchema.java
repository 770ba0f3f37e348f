// Stand-in for Realm's RealmObjectSchema: the fields of one stored class, by name and type.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new HashMap<>();

    /**
     * A repeated name overwrites here; Realm throws instead.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        fields.put(fieldName, fieldType);
        return this;
    }
}
