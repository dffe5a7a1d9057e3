// Stands in for Realm Java's RealmQuery: filters and sorts the rows of the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean test(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    /** Disjunction of conjunctions: or() starts a new group of and-ed conditions. */
    private final List<List<Condition>> groups = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(Condition condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    /** Values at a field path; a path through a list gives every element's value. */
    private static List<Object> values(Object row, String path) {
        List<Object> current = new ArrayList<>();
        current.add(row);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) continue;
                Object v = RealmStore.read(RealmStore.field(o.getClass(), names[i]), o);
                if (v instanceof Collection && i < names.length - 1) {
                    next.addAll((Collection<?>) v);
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    private RealmQuery<E> match(String field, Matcher matcher) {
        RealmStore.field(clazz, field.split("\\.")[0]);
        return add(row -> {
            for (Object v : values(row, field)) {
                if (matcher.matches(v)) return true;
            }
            return false;
        });
    }

    private interface Matcher {
        boolean matches(Object value);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return match(field, v -> RealmStore.equalValues(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return match(field, v -> RealmStore.equalValues(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return match(field, v -> RealmStore.equalValues(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return match(field, v -> RealmStore.equalValues(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return match(field, v -> !RealmStore.equalValues(v, value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return match(field, v -> containsValue(values, v));
    }

    public RealmQuery<E> in(String field, Long[] values) {
        return match(field, v -> containsValue(values, v));
    }

    private static boolean containsValue(Object[] values, Object v) {
        for (Object candidate : values) {
            if (RealmStore.equalValues(v, candidate)) return true;
        }
        return false;
    }

    public RealmQuery<E> isNull(String field) {
        return match(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return match(field, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String field) {
        return match(field, v -> v == null || (v instanceof Collection && ((Collection<?>) v).isEmpty())
                || (v instanceof String && ((String) v).isEmpty()));
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return match(field, v -> (v instanceof Collection && !((Collection<?>) v).isEmpty())
                || (v instanceof String && !((String) v).isEmpty()));
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return match(field, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort sortOrder) {
        RealmStore.field(clazz, field);
        sortFields.add(field);
        sortOrders.add(sortOrder);
        return this;
    }

    private boolean accepts(Object row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition c : group) {
                if (!c.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> run() {
        List<E> result = new ArrayList<>();
        for (RealmModel row : realm.store.rows(clazz)) {
            if (accepts(row)) result.add((E) row);
        }
        if (!sortFields.isEmpty()) {
            Comparator<E> comparator = (a, b) -> {
                for (int i = 0; i < sortFields.size(); i++) {
                    Field f = RealmStore.field(clazz, sortFields.get(i));
                    Comparable x = (Comparable) RealmStore.read(f, a);
                    Comparable y = (Comparable) RealmStore.read(f, b);
                    int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                    if (c != 0) return sortOrders.get(i) == Sort.DESCENDING ? -c : c;
                }
                return 0;
            };
            result.sort(comparator);
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run());
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }
}
