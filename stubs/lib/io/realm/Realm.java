// Stand-in for Realm's io.realm.Realm: an in-memory object store. Rows are kept per model class,
// one store per configuration name, for the life of the process. A row's key is its field "id".
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    static volatile Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    // Configuration name -> model class -> rows, in insertion order.
    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();

    // Every instance opened on one configuration name shares this map; it is also the lock.
    final Map<Class<?>, List<RealmModel>> store;
    private volatile boolean closed;

    private Realm(Map<Class<?>, List<RealmModel>> store) {
        this.store = store;
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and Realm.setDefaultConfiguration() first");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmModel>> store = STORES.get(configuration.name);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(configuration.name, store);
            }
            return new Realm(store);
        }
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    // Closes this instance only; the stored rows stay for the next getInstance.
    public void close() {
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    // Runs the transaction holding the store's lock. If it throws, the rows of every class are put
    // back as they were (changes made through setters on stored objects are not undone).
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        synchronized (store) {
            Map<Class<?>, List<RealmModel>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> entry : store.entrySet()) {
                before.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store.clear();
                store.putAll(before);
                throw e;
            }
        }
    }

    // Stores a copy of the object. A stored row with the same id gets the copy's field values.
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        RealmModel copy = newObject(object.getClass());
        copyFields(object, copy);
        Field key = primaryKey(object.getClass());
        synchronized (store) {
            List<RealmModel> rows = rows(object.getClass());
            if (key != null) {
                Object id = read(key, copy);
                for (RealmModel row : rows) {
                    if (Objects.equals(read(key, row), id)) {
                        copyFields(copy, row);
                        return;
                    }
                }
            }
            rows.add(copy);
        }
    }

    // Adds a new row of the class with the given id and returns the stored object.
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        }
        E object = newObject(clazz);
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        synchronized (store) {
            List<RealmModel> rows = rows(clazz);
            for (RealmModel row : rows) {
                if (Objects.equals(read(key, row), read(key, object))) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            rows.add(object);
        }
        return object;
    }

    // Removes every row of the class.
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        synchronized (store) {
            rows(clazz).clear();
        }
    }

    // Removes every row of every class from this configuration's store.
    public void deleteAll() {
        checkIfValid();
        synchronized (store) {
            store.clear();
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    // Callers hold the store's lock.
    List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = store.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(clazz, rows);
        }
        return rows;
    }

    // The named field of the class or of a superclass, or null.
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        return field(clazz, "id");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newObject(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
