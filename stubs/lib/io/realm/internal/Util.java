// Stand-in for Realm's io.realm.internal.Util: the model class behind a (proxy) class.
package io.realm.internal;

import io.realm.RealmModel;

public class Util {

    // A proxy class extends its model class; any other class is a model class itself.
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz) && RealmModel.class.isAssignableFrom(clazz.getSuperclass())) {
            return (Class<? extends RealmModel>) clazz.getSuperclass();
        }
        return clazz;
    }
}
