/*
 * Merges several Realm proxy mediators into one. The constructor records which mediator serves
 * each model class and rejects two different classes that share a table name. Each per-class call
 * then looks up that class's mediator with getMediator and forwards to it. Whole-schema calls,
 * such as getSchemaInfoMap and isValid, visit the mediators stored in the map.
 */
package app.schema.mediator;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmProxyMediator;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@link CompositeRealmMediator} is a single point of access for a collection of {@link RealmProxyMediator}s.
 * Its primary purpose is to combine multiple mediators into a single interface/proxy.
 */
public class CompositeRealmMediator extends RealmProxyMediator {


    /**
     * Model class to owning mediator; read-only after construction.
     */
    public final Map<Class<? extends RealmModel>, RealmProxyMediator> mediatorsByClass;
    /**
     * Table name to model class, used only while building so name clashes are caught. It stays a
     * mutable HashMap.
     */
    public final Map<String, Class<? extends RealmModel>> classesByName = new HashMap<>();

    /**
     * Creates a new {@link CompositeRealmMediator} out of the provided list of {@link RealmProxyMediator}s.
     *
     * @param mediators The list of {@link RealmProxyMediator}s to include.
     */
    public CompositeRealmMediator(RealmProxyMediator... mediators) {

        {
            // Filled in full, then wrapped once, so the public map never shows a partly built
            // state.
            final Map<Class<? extends RealmModel>, RealmProxyMediator> tmpMap = new HashMap<>();
            if (mediators != null) {
                for (RealmProxyMediator mediator : mediators) {
                    // A null array gives an empty composite, but a null element inside the array
                    // throws at this call.
                    final Set<Class<? extends RealmModel>> modelClasses = mediator.getModelClasses();
                    for (Class<? extends RealmModel> modelClass : modelClasses) {
                        final String name = mediator.getTableName(modelClass);
                        // The same class reached again, here or from another mediator, passes this
                        // check.
                        final Class<? extends RealmModel> storedClass = classesByName.get(name);
                        // Example: classes A and B both named "Item" throw, and the message names
                        // both modules.
                        if (storedClass != null && !storedClass.equals(modelClass)) {
                            final RealmProxyMediator existingMediator = tmpMap.get(storedClass);
                            throw new IllegalStateException(String.format(
                                    "It is not allowed for two different model classes to share the same internal name in Realm. The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                                    storedClass, modelClass, existingMediator, mediator, name));
                        }
                        // For a class listed by more than one mediator, the mediator seen later in
                        // the argument list replaces the earlier one.
                        tmpMap.put(modelClass, mediator);
                        classesByName.put(name, modelClass);
                    }
                }
            }
            // Expose the mapping without allowing modification
            this.mediatorsByClass = Collections.unmodifiableMap(tmpMap);
        }
    }


    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Throws RealmException for a class outside the schema before the delegate is called.
        final RealmProxyMediator mediator = getMediator(clazz);
        return mediator.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Class<E> clazz, Object o, Row importContext, ColumnInfo columnInfo, boolean update, List<String> excludeFields) {
        final RealmProxyMediator mediator = getMediator(clazz);
        return mediator.copyOrUpdate(clazz, o, importContext, columnInfo, update, excludeFields);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getSchemaInfoMap() {
        // A mediator serving several classes appears once per class in values(), so its map is
        // merged repeatedly with the same entries.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>();
        for (RealmProxyMediator mediator : mediatorsByClass.values()) {
            final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> schemaInfoMap = mediator.getSchemaInfoMap();
            map.putAll(schemaInfoMap);
        }
        return map;
    }

    @Override
    public void insert(Realm database, RealmModel object, Map<RealmModel, Long> cache) {
        // Maps a managed proxy's runtime class back to its model class, so the lookup key matches
        // the keys stored in the constructor.
        final Class<? extends RealmModel> clazz = Util.getOriginalModelClass(object.getClass());
        final RealmProxyMediator mediator = getMediator(clazz);
        mediator.insert(database, object, cache);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Key view of the unmodifiable map, so callers cannot add or remove classes.
        return mediatorsByClass.keySet();
    }

    @Override
    public boolean isValid() {
        // Stops at the first invalid mediator; an empty composite is valid.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediatorsByClass.entrySet()) {
            if (!entry.getValue().isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String resolveTableName(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = getMediator(clazz);
        return mediator.getTableName(clazz);
    }

    /**
     * Lookup is by exact class; a class missing from the map throws RealmException with its simple
     * name.
     */
    public final RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = mediatorsByClass.get(clazz);
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
