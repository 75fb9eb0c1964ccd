/*
 * Implements the playlist card binding. The constructor locates the card's views with mapBindings,
 * clears their binding tags and marks everything dirty. setPlaylist stores the playlist, sets a
 * dirty bit and asks for a rebind. executeBindings later reads the playlist and writes its title,
 * the description text and visibility, and the download icon's visibility. mDirtyFlags, guarded by
 * synchronized(this), is the state shared between the setter and the binding pass.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatra.R;
import com.norsatra.home.view.custom.DescriptionView;
import com.norsatra.sdk.playlist.Playlist;

public class ViewListCardVerticalPlaylistBindingImpl extends ViewListCardVerticalPlaylistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 4 to 6 hold views found by id; slots 0
     * to 3 hold the root and the views carrying binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.cover_image, 5);
        sViewsWithIds.put(R.id.description_container, 6);
    }
    @NonNull
    private final RelativeLayout boundView0;

    /**
     * mapBindings fills a seven-slot array by walking the root's hierarchy; the private
     * constructor then casts each slot to the view type it expects.
     */
    public ViewListCardVerticalPlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewListCardVerticalPlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (DescriptionView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.descriptionView.setTag(null);
        this.downloadIcon.setTag(null);
        this.boundView0 = (RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first binding pass, even before any playlist
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings tests it together with the playlist
                // bit 0x1 through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than the playlist variable, so the caller knows this layout did
     * not take it. A non-null value that is not a Playlist makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the generated variable id of "playlist"
        if (28 == variableId) {
            setPlaylist((Playlist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaylist(@Nullable Playlist playlist) {
        this.mPlaylist = playlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told of the change before the rebind is scheduled.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter that runs while views
        // are being written marks a fresh bit for the next pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playlistTitle = null;
        boolean playlistOfflineMode = false;
        Playlist playlist = mPlaylist;
        int playlistOfflineModeViewVISIBLEViewGONE = 0;
        java.lang.String playlistDescription = null;
        boolean playlistDescriptionIsEmpty = false;
        int descriptionViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null playlist, title and description stay null and offline mode stays
                // false. The title is then cleared and the download icon set to GONE.
                if (playlist != null) {
                    // read playlist.title
                    playlistTitle = playlist.getTitle();
                    // read playlist.offlineMode
                    playlistOfflineMode = playlist.isOfflineMode();
                    // read playlist.description
                    playlistDescription = playlist.getDescription();
                }
            // The branch bits set here change only the local copy; the view writes below depend on
            // the mask 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(playlistOfflineMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read playlist.offlineMode ? View.VISIBLE : View.GONE
                playlistOfflineModeViewVISIBLEViewGONE = ((playlistOfflineMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // A null description leaves isEmpty false, so the description view stays VISIBLE
                // with no text. Only an empty string hides it, and INVISIBLE keeps its space in
                // the layout.
                if (playlistDescription != null) {
                    // read playlist.description.isEmpty()
                    playlistDescriptionIsEmpty = playlistDescription.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(playlistDescriptionIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read playlist.description.isEmpty() ? View.INVISIBLE : View.VISIBLE
                descriptionViewVISIBLEViewINVISIBLE = ((playlistDescriptionIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Example: title "Road", description "" and offline mode true give the title "Road", an
        // invisible description and a visible download icon.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, playlistDescription);
            this.descriptionView.setVisibility(descriptionViewVISIBLEViewINVISIBLE);
            this.downloadIcon.setVisibility(playlistOfflineModeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.title, playlistTitle);
        }
    }

    /**
     * No observable fields are tracked, since the local field count is 0, so there is never a
     * field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
