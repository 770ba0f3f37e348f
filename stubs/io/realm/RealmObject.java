// Stand-in for Realm's RealmObject: the base of stored classes; an object knows the Realm that
// created it, so it can remove itself.
package io.realm;

public abstract class RealmObject {
    Realm realm;

    public void removeFromRealm() {
        realm.remove(this);
    }
}
