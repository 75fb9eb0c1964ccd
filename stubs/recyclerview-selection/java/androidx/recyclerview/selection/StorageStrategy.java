// Stand-in for AndroidX RecyclerView Selection (androidx.recyclerview:recyclerview-selection).
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

/**
 * Describes the key type of a selection, for the {@link SelectionTracker.Builder}. This stand-in
 * does not save or restore selections across configuration changes, since the app never asks it
 * to.
 *
 * @param <K> selection key type
 */
public abstract class StorageStrategy<K> {

    private final Class<K> keyType;

    StorageStrategy(@NonNull Class<K> keyType) {
        this.keyType = keyType;
    }

    /** Strategy for selections keyed by {@link Long} (e.g. stable item ids). */
    public static @NonNull StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>(Long.class) { };
    }

    Class<K> getKeyType() {
        return keyType;
    }
}
