// Stand-in for AndroidX RecyclerView Selection (androidx.recyclerview:recyclerview-selection).
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks which items of a RecyclerView are selected. Built with {@link Builder}, it selects the
 * item the user taps and tells its {@link SelectionObserver}s.
 *
 * @param <K> selection key type
 */
public abstract class SelectionTracker<K> {

    SelectionTracker() {
    }

    /** Registers an observer for every later selection change. */
    public abstract void addObserver(@NonNull SelectionObserver<K> observer);

    /**
     * Told about selection changes.
     *
     * @param <K> selection key type
     */
    public abstract static class SelectionObserver<K> {

        /** The item with this key was selected ({@code true}) or deselected ({@code false}). */
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }
    }

    /**
     * Decides which items may be selected, and whether more than one at a time.
     *
     * @param <K> selection key type
     */
    public abstract static class SelectionPredicate<K> {

        /** Whether the item with this key may move to {@code nextState}. */
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        /** Whether the item at this adapter position may move to {@code nextState}. */
        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        /** False for single selection. */
        public abstract boolean canSelectMultiple();
    }

    /**
     * Creates a tracker for one RecyclerView. The RecyclerView must already have its adapter.
     *
     * @param <K> selection key type
     */
    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate;

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                @NonNull StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("selectionId must not be empty");
            }
            if (recyclerView == null || keyProvider == null || detailsLookup == null || storage == null) {
                throw new NullPointerException("recyclerView, keyProvider, detailsLookup and storage are required");
            }
            if (recyclerView.getAdapter() == null) {
                throw new IllegalArgumentException("set the RecyclerView's adapter before building its SelectionTracker");
            }
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        /** Which items may be selected. Without one, any number of any items may be. */
        public @NonNull Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            if (predicate == null) {
                throw new NullPointerException("predicate");
            }
            this.predicate = predicate;
            return this;
        }

        /** Creates the tracker and starts listening to taps on the RecyclerView. */
        public @NonNull SelectionTracker<K> build() {
            SelectionPredicate<K> effective = predicate != null ? predicate : new SelectionPredicate<K>() {
                @Override
                public boolean canSetStateForKey(@NonNull K key, boolean nextState) {
                    return true;
                }

                @Override
                public boolean canSetStateAtPosition(int position, boolean nextState) {
                    return true;
                }

                @Override
                public boolean canSelectMultiple() {
                    return true;
                }
            };
            return new TapSelectionTracker<>(selectionId, recyclerView, keyProvider, detailsLookup,
                    storage.getKeyType(), effective);
        }
    }
}
