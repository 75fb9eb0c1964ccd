// Stand-in for AndroidX RecyclerView Selection (androidx.recyclerview:recyclerview-selection).
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps adapter positions to selection keys and back.
 *
 * @param <K> selection key type
 */
public abstract class ItemKeyProvider<K> {

    /** Keys are available for every item of the adapter, bound or not. */
    public static final int SCOPE_MAPPED = 0;

    /** Keys are only needed for items currently bound to views. */
    public static final int SCOPE_CACHED = 1;

    /**
     * @param scope {@link #SCOPE_MAPPED} or {@link #SCOPE_CACHED}
     * @throws IllegalArgumentException for any other value
     */
    protected ItemKeyProvider(int scope) {
        if (scope != SCOPE_MAPPED && scope != SCOPE_CACHED) {
            throw new IllegalArgumentException("scope must be SCOPE_MAPPED or SCOPE_CACHED, was " + scope);
        }
    }

    /** Key of the item at the adapter position, or null. */
    public abstract @Nullable K getKey(int position);

    /** Adapter position of the item with this key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(@NonNull K key);
}
