// Stands in for Realm Java's RealmQuery: filters the rows of the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Matcher {
        boolean matches(Object value);
    }

    private interface Condition {
        boolean test(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    /** Disjunction of conjunctions: or() starts a new group of and-ed conditions. */
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> match(String field, Matcher matcher) {
        Field f = RealmStore.field(clazz, field);
        groups.get(groups.size() - 1).add(row -> matcher.matches(RealmStore.read(f, row)));
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return match(field, v -> RealmStore.equalValues(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return match(field, v -> RealmStore.equalValues(v, value));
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

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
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

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> result = new ArrayList<>();
        for (RealmModel row : realm.store.rows(clazz)) {
            if (accepts(row)) result.add((E) row);
        }
        return result;
    }

    /**
     * The rows are matched once, when this runs, so the results do not follow later writes as
     * Realm's live results do.
     */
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
