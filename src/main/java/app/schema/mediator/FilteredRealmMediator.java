/*
 * Wraps one Realm proxy mediator and narrows its model classes to those that appear both in the
 * delegate and in a given collection. Per-class calls go through checkAllowed and are then
 * forwarded to the delegate unchanged. getSchemaInfoMap filters the delegate's map by the same
 * allowed set.
 */
package app.schema.mediator;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmProxyMediator;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a mediator and exposes only those of its model classes that are also in the given collection.
 */
public class FilteredRealmMediator extends RealmProxyMediator {

    public final RealmProxyMediator delegate;
    /**
     * Intersection fixed at construction; classes named in the collection but unknown to the
     * delegate are dropped.
     */
    public final Set<Class<? extends RealmModel>> allowedClasses;

    public FilteredRealmMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.delegate = delegate;
        Set<Class<? extends RealmModel>> set = new HashSet<>();
        // With a null delegate the set stays empty, so every per-class call fails in checkAllowed
        // before reaching the delegate.
        if (delegate != null) {
            Set<Class<? extends RealmModel>> modelClasses = delegate.getModelClasses();
            // Duplicates in the collection collapse into the set.
            for (Class<? extends RealmModel> cls : allowedClasses) {
                if (modelClasses.contains(cls)) {
                    set.add(cls);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(set);
    }



    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkAllowed(clazz);
        return delegate.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Class<E> clazz, Object newObject, Row importContext, ColumnInfo columnInfo, boolean update, List<String> excludeFields) {
        checkAllowed(clazz);
        return delegate.copyOrUpdate(clazz, newObject, importContext, columnInfo, update, excludeFields);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>();
        // Example: a delegate with A, B and C and allowed A and C returns a map holding only A and
        // C.
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : delegate.getSchemaInfoMap().entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    @Override
    public void insert(Realm database, RealmModel object, Map<RealmModel, Long> cache) {
        // The check uses the class returned by Util.getOriginalModelClass, not object.getClass()
        // itself.
        Class<? extends RealmModel> modelClass = Util.getOriginalModelClass(object.getClass());
        // Checking the original model class lets managed proxy objects pass when their model class
        // is allowed.
        checkAllowed(modelClass);
        delegate.insert(database, object, cache);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public boolean isValid() {
        // A null delegate counts as valid, matching its empty class set.
        return delegate == null || delegate.isValid();
    }

    @Override
    public String resolveTableName(Class<? extends RealmModel> clazz) {
        checkAllowed(clazz);
        return delegate.getTableName(clazz);
    }

    /**
     * Throws IllegalArgumentException with the class's simple name; a null clazz fails with a
     * NullPointerException from getSimpleName.
     */
    public final void checkAllowed(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
