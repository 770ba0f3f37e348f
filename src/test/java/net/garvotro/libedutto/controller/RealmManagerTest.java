/*
 * Checks that Realm storage is shared between instances: a DownloadContentsObject written in a
 * transaction through one RealmManager's realm is queried back through a second RealmManager's
 * realm and through Realm.getDefaultInstance().
 */
package net.garvotro.libedutto.controller;

import static org.junit.Assert.assertEquals;

import io.realm.Realm;
import io.realm.RealmResults;

import net.garvotro.mobile.download.DownloadContentsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A download recorded through one RealmManager is found by the next one (as the content server
 * opens one per request) and by the default instance the content downloader uses.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {

    @Test
    public void storedDownloadIsFoundByLaterRealms() {
        Realm realm = new RealmManager(RuntimeEnvironment.getApplication()).getRealm();
        // Realm allows createObject and setters only inside a write transaction, and the commit
        // has to come before the queries below, because other Realm instances do not see
        // uncommitted changes.
        realm.beginTransaction();
        DownloadContentsObject download = realm.createObject(DownloadContentsObject.class);
        download.setMobileKey("m-1");
        download.setUserNid("7");
        realm.commitTransaction();

        RealmResults<DownloadContentsObject> byKey = new RealmManager(RuntimeEnvironment.getApplication()).getRealm()
                .where(DownloadContentsObject.class).equalTo("mobileKey", "m-1").findAll();
        assertEquals(1, byKey.size());
        assertEquals("7", byKey.get(0).getUserNid());
        assertEquals(1, Realm.getDefaultInstance().where(DownloadContentsObject.class).equalTo("userNid", "7").findAll().size());
    }
}
