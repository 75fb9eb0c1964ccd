// Stand-in for AndroidX RecyclerView Selection (androidx.recyclerview:recyclerview-selection).
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps a touch on the RecyclerView to the item under it. The app implements it; the tracker asks
 * it on every tap.
 *
 * @param <K> selection key type
 */
public abstract class ItemDetailsLookup<K> {

    /** Details of the item under the event, or null when the event hits no item. */
    public abstract @Nullable ItemDetails<K> getItemDetails(@NonNull MotionEvent e);

    /**
     * Position and key of one item.
     *
     * @param <K> selection key type
     */
    public abstract static class ItemDetails<K> {

        /** Adapter position of the item, or RecyclerView.NO_POSITION. */
        public abstract int getPosition();

        /** Key of the item, or null when it has none. */
        public abstract @Nullable K getSelectionKey();

        /**
         * True when a tap at this event selects the item even while nothing is selected. The
         * default is false: such taps are then left to the item's own click handling.
         */
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return false;
        }
    }
}
