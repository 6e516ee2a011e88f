// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface of generated model
// proxies. This in-memory store stores the model classes themselves, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {

    Object realmGet$proxyState();
}
