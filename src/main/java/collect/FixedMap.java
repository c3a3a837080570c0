/*
 * Read-only map over a private copy. get and entrySet read the copy, and AbstractMap together with
 * the unmodifiable wrapper refuse every change.
 */
package collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FixedMap<K, V> extends AbstractMap<K, V> {
    public static final FixedMap EMPTY = new FixedMap<>(Map.of());

    private final Map<K, V> map;

    public FixedMap(Map<K, V> map) {
        // The copy into a new HashMap means later changes to the argument don't show here.
        this.map = Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }
}
