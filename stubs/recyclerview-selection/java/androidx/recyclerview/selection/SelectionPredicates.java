// Stand-in for AndroidX RecyclerView Selection (androidx.recyclerview:recyclerview-selection).
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

/**
 * Ready-made {@link SelectionTracker.SelectionPredicate}s.
 */
public final class SelectionPredicates {

    private SelectionPredicates() {
    }

    /** Any item can be selected, but only one at a time: selecting one deselects the previous. */
    public static <K> @NonNull SelectionTracker.SelectionPredicate<K> createSelectSingleAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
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
                return false;
            }
        };
    }
}
