// Stand-in for Realm's io.realm.internal.RealmProxyMediator: the base of the schema mediators
// (app.schema.mediator). The in-memory store does not use mediators; only the members they
// override and call are here.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    public abstract <E extends RealmModel> E copyOrUpdate(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean update, List<String> excludeFields);

    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getSchemaInfoMap();

    public abstract void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache);

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract boolean isValid();

    public abstract String resolveTableName(Class<? extends RealmModel> clazz);

    public final String getTableName(Class<? extends RealmModel> clazz) {
        return resolveTableName(clazz);
    }
}
