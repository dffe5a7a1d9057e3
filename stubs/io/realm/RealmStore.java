// Stands in for Realm Java's native object store: in-memory tables of entity copies.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> snapshot;

    // ---- transactions ----

    void begin() {
        // A second begin on the same thread locks again and replaces the snapshot, where Realm
        // throws an IllegalStateException for a nested write transaction.
        writeLock.lock();
        synchronized (this) {
            snapshot = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            snapshot = null;
        }
        writeLock.unlock();
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            tables.clear();
            tables.putAll(snapshot);
            snapshot = null;
        }
        writeLock.unlock();
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- rows ----

    synchronized List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows == null) return;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                break;
            }
        }
    }

    synchronized void clear(Class<?> clazz) {
        tables.remove(clazz);
    }

    synchronized void clearAll() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) clear(clazz);
    }

    /** Stores a copy of the object; with update, a row of the same primary key is replaced. */
    synchronized <E extends RealmModel> E put(E object, boolean update) {
        checkInTransaction();
        Class<?> clazz = object.getClass();
        // The stored row is a plain instance of the entity class rather than a Realm proxy, so
        // later writes to its fields are never checked for a write transaction.
        E copy = copy(object, new IdentityHashMap<>());
        List<RealmModel> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        Field key = primaryKey(clazz);
        // Without a @PrimaryKey field the copy is always appended, even with update, where Realm's
        // copyToRealmOrUpdate throws for a class that has no primary key.
        if (key != null) {
            Object keyValue = read(key, copy);
            for (int i = 0; i < rows.size(); i++) {
                if (equalValues(read(key, rows.get(i)), keyValue)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
                    }
                    rows.set(i, copy);
                    return copy;
                }
            }
        }
        rows.add(copy);
        return copy;
    }

    // ---- reflection helpers ----

    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)) continue;
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    static Object read(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean equalValues(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number && !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    /** Deep copy of an entity: nested entities and lists are copied, other values are shared. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object, IdentityHashMap<Object, Object> done) {
        if (object == null) return null;
        Object seen = done.get(object);
        if (seen != null) return (E) seen;
        if (object instanceof RealmModel) {
            try {
                Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                Object copy = constructor.newInstance();
                done.put(object, copy);
                for (Field f : fields(object.getClass())) {
                    f.set(copy, copyValue(f.get(object), done));
                }
                return (E) copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
            }
        }
        return object;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copyValue(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) return copy(value, done);
        if (value instanceof RealmList) {
            RealmList list = new RealmList();
            for (Object item : (Collection) value) list.add(copyValue(item, done));
            return list;
        }
        return value;
    }
}
