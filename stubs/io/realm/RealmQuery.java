// Stand-in for Realm's RealmQuery: field-equals conditions over one class's stored objects, or
// over the objects of an earlier query.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> base;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz, RealmQuery<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        // A second condition on one field replaces the first here, while Realm applies both.
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    RealmQuery<E> refine() {
        return new RealmQuery<>(realm, clazz, this);
    }

    @SuppressWarnings("unchecked")
    List<E> matches() {
        List<E> rows = new ArrayList<>();
        for (Object object : base != null ? base.matches() : realm.table(clazz)) {
            boolean match = true;
            for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                match &= Objects.equals(Realm.value(object, condition.getKey()), condition.getValue());
            }
            if (match) {
                rows.add((E) object);
            }
        }
        return rows;
    }

    Realm realm() {
        return realm;
    }
}
