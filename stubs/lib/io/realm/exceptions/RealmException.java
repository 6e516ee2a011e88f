// Stand-in for Realm's io.realm.exceptions.RealmException: the unchecked error of Realm calls.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
