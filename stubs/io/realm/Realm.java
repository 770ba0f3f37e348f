// Stand-in for Realm (io.realm), whose native engine runs on no JVM: an in-memory object store per
// configuration name, holding the objects created in it, with write transactions and queries by
// field value. Each instance opened on the same name shares that name's store for the process.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm {
    private static final Map<String, Store> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;

    static class Store {
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        boolean inTransaction;
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store store = stores.get(configuration.name);
        if (store == null) {
            store = new Store();
            stores.put(configuration.name, store);
        }
        return new Realm(store);
    }

    /**
     * Unlike Realm, which throws when an instance already in a write transaction begins another,
     * this only sets the store's shared flag, so a nested begin passes and the first commit ends
     * both.
     */
    public void beginTransaction() {
        store.inTransaction = true;
    }

    /** Ends the transaction; an object whose primary key repeats an earlier one's is dropped. */
    public void commitTransaction() {
        store.inTransaction = false;
        // Repeated primary keys are found only at commit here, while Realm throws as soon as a
        // repeated value is stored; here the first repeat found is removed before the throw, the
        // flag is already cleared and the other new objects stay.
        for (Map.Entry<Class<?>, List<RealmObject>> table : store.tables.entrySet()) {
            Field key = primaryKey(table.getKey());
            if (key == null) {
                continue;
            }
            Set<Object> seen = new HashSet<>();
            for (Iterator<RealmObject> it = table.getValue().iterator(); it.hasNext(); ) {
                Object value = value(it.next(), key.getName());
                if (!seen.add(value)) {
                    it.remove();
                    throw new IllegalArgumentException("Primary key value already exists: " + value);
                }
            }
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            E object = clazz.newInstance();
            object.realm = this;
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    /** The in-memory store outlives its instances, so closing one frees nothing. */
    public void close() {
    }

    void remove(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
    }

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private void checkInTransaction() {
        if (!store.inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.", e);
        }
    }
}
