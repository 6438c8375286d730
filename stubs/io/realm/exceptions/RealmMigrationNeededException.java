/*
 * Stand-in for Realm's RealmMigrationNeededException (Realm is not served, and its native core
 * cannot load on a JVM): a stored table does not match its model.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    /**
     * Realm's class also keeps the path for getPath(); this stub only appends it to the message.
     */
    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage + " (" + path + ")");
    }
}
