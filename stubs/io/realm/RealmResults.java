// Stand-in for Realm's RealmResults: a live list, read again from the store on each access, so
// objects created or removed later show in it.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.matches().get(location);
    }

    @Override
    public int size() {
        return query.matches().size();
    }

    /** Removes every object in the results from the Realm. */
    @Override
    public void clear() {
        for (E object : query.matches()) {
            query.realm().remove(object);
        }
    }

    public RealmQuery<E> where() {
        return query.refine();
    }
}
