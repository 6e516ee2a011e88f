/*
 * A Realm model base class whose position is kept in its id field.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PositionedRealmBase extends RealmObject {
    public int id;

    public int getPosition() {
        return id;
    }

    public void setPosition(int position) {
        this.id = position;
    }

    public PositionedRealmBase() {
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy)this).realmGet$proxyState();
        }

        // New objects start at position 0; the proxy-state calls around this line discard their
        // results.
        this.setPosition(0);
        if (isProxy) {
            ((RealmObjectProxy)this).realmGet$proxyState();
        }

        if (isProxy) {
            ((RealmObjectProxy)this).realmGet$proxyState();
        }
    }
}
