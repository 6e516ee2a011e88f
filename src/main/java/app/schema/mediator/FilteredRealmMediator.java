package app.schema.mediator;

import storage.db.Database;
import storage.db.StoredModel;
import storage.db.schema.ColumnIndices;
import storage.db.schema.ImportContext;
import storage.db.schema.SchemaMediator;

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
public class FilteredRealmMediator extends SchemaMediator {

    public final SchemaMediator delegate;
    public final Set<Class<? extends StoredModel>> allowedClasses;

    /**
     * allowedClasses becomes the intersection of the given collection and the delegate's classes.
     * A null delegate gives an empty set, so every checked call throws.
     */
    public FilteredRealmMediator(SchemaMediator delegate, Collection<Class<? extends StoredModel>> allowedClasses) {
        this.delegate = delegate;
        Set<Class<? extends StoredModel>> set = new HashSet<>();
        if (delegate != null) {
            Set<Class<? extends StoredModel>> modelClasses = delegate.getModelClasses();
            // Classes the delegate does not know are dropped silently rather than rejected.
            for (Class<? extends StoredModel> cls : allowedClasses) {
                if (modelClasses.contains(cls)) {
                    set.add(cls);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(set);
    }



    @Override
    public ColumnIndices createColumnInfo(Class<? extends StoredModel> clazz, OsSchemaInfo schemaInfo) {
        checkAllowed(clazz);
        return delegate.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends StoredModel> E copyOrUpdate(Class<E> clazz, Object newObject, ImportContext importContext, ColumnIndices columnInfo, boolean update, List<String> excludeFields) {
        checkAllowed(clazz);
        return delegate.copyOrUpdate(clazz, newObject, importContext, columnInfo, update, excludeFields);
    }

    @Override
    public Map<Class<? extends StoredModel>, OsObjectSchemaInfo> getSchemaInfoMap() {
        Map<Class<? extends StoredModel>, OsObjectSchemaInfo> map = new HashMap<>();
        for (Map.Entry<Class<? extends StoredModel>, OsObjectSchemaInfo> entry : delegate.getSchemaInfoMap().entrySet()) {
            // Only entries for allowed classes are copied; the delegate's other classes stay
            // hidden.
            if (allowedClasses.contains(entry.getKey())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    @Override
    public void insert(Database database, StoredModel object, Map<StoredModel, Long> cache) {
        // The check uses the class returned by Util.a, not object.getClass() itself.
        Class<? extends StoredModel> modelClass = Util.a(object.getClass());
        checkAllowed(modelClass);
        delegate.insert(database, object, cache);
    }

    @Override
    public Set<Class<? extends StoredModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public boolean isValid() {
        // A null delegate counts as valid.
        return delegate == null || delegate.isValid();
    }

    @Override
    public String resolveTableName(Class<? extends StoredModel> clazz) {
        checkAllowed(clazz);
        return delegate.getTableName(clazz);
    }

    /**
     * Runs before each delegate call. Unlike the composite mediator, this throws
     * IllegalArgumentException, not RealmException.
     */
    public final void checkAllowed(Class<? extends StoredModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
