// Stand-in for AndroidX RecyclerView Selection (androidx.recyclerview:recyclerview-selection).
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tracker {@link SelectionTracker.Builder} builds. It watches the RecyclerView's touch stream
 * (without consuming it, so item click listeners still work) and on a single tap selects the item
 * under the finger:
 * <ul>
 *   <li>while nothing is selected, only a tap inside the item's selection hotspot selects it;</li>
 *   <li>with single selection, selecting an item first deselects the previous one (observers see
 *       {@code false} for the old key, then {@code true} for the new one); tapping the selected
 *       item again changes nothing;</li>
 *   <li>with multiple selection, a tap toggles the item.</li>
 * </ul>
 * Must be used on the main thread.
 */
final class TapSelectionTracker<K> extends SelectionTracker<K> {

    private final String selectionId;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final Class<K> keyType;
    private final SelectionPredicate<K> predicate;
    private final Set<K> selection = new LinkedHashSet<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    TapSelectionTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            ItemDetailsLookup<K> detailsLookup, Class<K> keyType, SelectionPredicate<K> predicate) {
        this.selectionId = selectionId;
        this.keyProvider = keyProvider;
        this.detailsLookup = detailsLookup;
        this.keyType = keyType;
        this.predicate = predicate;

        GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(@NonNull MotionEvent e) {
                        return onTap(e);
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    @Override
    public void addObserver(@NonNull SelectionObserver<K> observer) {
        if (observer == null) {
            throw new NullPointerException("observer");
        }
        observers.add(observer);
    }

    /** @return true when the tap changed the selection */
    boolean onTap(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
        if (details == null) {
            return false;
        }
        K key = details.getSelectionKey();
        int position = details.getPosition();
        if (key == null || position == RecyclerView.NO_POSITION || !keyType.isInstance(key)) {
            return false;
        }
        // The list may have changed under the finger; only keys the adapter still has count.
        if (keyProvider.getPosition(key) == RecyclerView.NO_POSITION) {
            return false;
        }
        if (selection.isEmpty() && !details.inSelectionHotspot(e)) {
            return false;
        }
        if (selection.contains(key)) {
            return predicate.canSelectMultiple() && deselect(key);
        }
        return select(key, position);
    }

    private boolean select(K key, int position) {
        if (!predicate.canSetStateForKey(key, true) || !predicate.canSetStateAtPosition(position, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            for (K previous : new ArrayList<>(selection)) {
                deselect(previous);
            }
        }
        selection.add(key);
        notifyItemStateChanged(key, true);
        return true;
    }

    private boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.remove(key);
        notifyItemStateChanged(key, false);
        return true;
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    @Override
    public String toString() {
        return "SelectionTracker{" + selectionId + ": " + selection + "}";
    }
}
