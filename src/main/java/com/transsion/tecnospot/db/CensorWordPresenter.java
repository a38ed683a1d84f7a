/*
 * Stores and reads CensorWord records in the default Realm through a lazily created singleton.
 * Each method opens its own Realm instance, does its work, and closes that instance in a finally
 * block, so no Realm stays open between calls. Write methods return true only when the commit
 * finished; exceptions are swallowed and reported as false. insertList replaces the whole table by
 * calling deleteRealmAll first, and queryAll hands out detached copies so callers can use them
 * after the Realm is closed.
 */
package com.transsion.tecnospot.db;

import android.content.Context;

import com.transsion.tecnospot.db.bean.CensorWord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CensorWordPresenter {
    private static CensorWordPresenter instance;
    /**
     * Never assigned in the shown code; every Realm access uses Realm.getDefaultInstance()
     * instead.
     */
    private Context mContext;

    private CensorWordPresenter() {
    }

    public static CensorWordPresenter getInstance() {
        // The instance is built on the first call and the same object is returned on every later
        // call.
        if (instance == null) {
            instance = new CensorWordPresenter();
        }
        return instance;
    }

    public boolean deleteRealmAll() {
        boolean deleted = false;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The query runs before the transaction opens; deleteAllFromRealm on the results then
            // removes every CensorWord row inside it.
            RealmResults<CensorWord> results = realm.where(CensorWord.class).findAll();
            realm.beginTransaction();
            results.deleteAllFromRealm();
            realm.commitTransaction();
            deleted = true;
        } catch (Exception ex) {
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return deleted;
    }

    /**
     * 删除单个实体类
     */
    public boolean deleteRealmObject(final String objName) {
        boolean deleted = false;
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            // When no row's "find" field equals objName, findFirst gives null, the next call
            // throws, and the catch turns that into a false result.
            CensorWord devInfo = db.where(CensorWord.class).equalTo("find", objName).findFirst();
            db.beginTransaction();
            devInfo.deleteFromRealm();
            db.commitTransaction();
            deleted = true;
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return deleted;
    }

    public boolean insert(CensorWord info) {
        boolean saved = false;
        Realm db = null;
        try {
            db = Realm.getDefaultInstance();
            db.beginTransaction();
            db.copyToRealm(info);
            db.commitTransaction();
            saved = true;
        } catch (Exception ex) {
            // Cancelling rolls back the half-finished write, e.g. when copyToRealm fails on a
            // duplicate primary key, so the Realm is not closed while a transaction is still open.
            if (db != null && db.isInTransaction()) {
                db.cancelTransaction();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return saved;
    }

    public boolean insertList(List<CensorWord> list) {
        boolean saved = false;
        try {
            // The result of the delete is ignored, so the inserts still run even if the old rows
            // could not be removed.
            deleteRealmAll();
            for (CensorWord info : list) {
                // Each item gets its own Realm instance and transaction, so items committed before
                // a failure stay stored; a rethrown failure ends the loop and the method returns
                // false.
                Realm db = Realm.getDefaultInstance();
                try {
                    db.beginTransaction();
                    db.copyToRealm(info);
                    db.commitTransaction();
                } catch (RuntimeException e) {
                    if (db.isInTransaction()) {
                        db.cancelTransaction();
                    }
                    throw e;
                } finally {
                    db.close();
                }
            }
            // Reached only once every item is committed; an empty list leaves the table cleared
            // and returns true.
            saved = true;
        } catch (Exception ex) {
        }
        return saved;
    }

    public List<CensorWord> queryAll() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the rows so the returned list stays readable after the
            // finally block closes the Realm.
            return realm.copyFromRealm(realm.where(CensorWord.class).findAll());
        } catch (Exception e) {
            // Any failure yields an empty list rather than null, so callers can iterate the result
            // without a null check.
            return new ArrayList<>();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
