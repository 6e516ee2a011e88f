// Stand-in for Realm's io.realm.RealmQuery: equality conditions on the fields of one model class,
// evaluated against the in-memory store of the Realm it came from.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    // Conditions, all of which a row must meet.
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value);
    }

    // Conditions are joined by AND already.
    public RealmQuery<E> and() {
        realm.checkIfValid();
        return this;
    }

    public long count() {
        return matches().size();
    }

    // The largest value of the field among the matching rows: a Long for whole-number fields, a
    // Double otherwise; null when no row matches.
    public Number max(String fieldName) {
        Field field = field(fieldName);
        boolean whole = field.getType() == int.class || field.getType() == long.class
                || field.getType() == short.class || field.getType() == byte.class
                || field.getType() == Integer.class || field.getType() == Long.class
                || field.getType() == Short.class || field.getType() == Byte.class;
        Number max = null;
        for (E row : matches()) {
            Number value = (Number) Realm.read(field, row);
            if (value == null) {
                continue;
            }
            if (whole) {
                if (max == null || value.longValue() > max.longValue()) {
                    max = Long.valueOf(value.longValue());
                }
            } else if (max == null || value.doubleValue() > max.doubleValue()) {
                max = Double.valueOf(value.doubleValue());
            }
        }
        return max;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches());
    }

    public E findFirst() {
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        realm.checkIfValid();
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    private Field field(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
        }
        return field;
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        realm.checkIfValid();
        List<E> matches = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmModel row : realm.rows(clazz)) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    match = same(Realm.read(fields.get(i), row), values.get(i));
                }
                if (match) {
                    matches.add((E) row);
                }
            }
        }
        return matches;
    }

    private static boolean same(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue()
                    && ((Number) stored).longValue() == ((Number) wanted).longValue();
        }
        return Objects.equals(stored, wanted);
    }
}
