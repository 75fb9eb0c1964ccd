/*
 * Binds one playlist card. The constructor maps seven views into slots, passes six of them to the
 * superclass, keeps the root RelativeLayout itself and schedules a full bind. setPlaylist sets bit
 * 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags. executeBindings snapshots and clears those
 * bits, and when either bit is set it rewrites the title, the description text and visibility, and
 * the download icon from the current playlist.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.playlist.Playlist;

public class ViewListCardPlaylistBindingImpl extends ViewListCardPlaylistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map the card, cover and description container to slots 4 to 6; mapBindings fills
        // slots 0 to 3 from the other bound views, the root among them.
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.cover_image, 5);
        sViewsWithIds.put(R.id.description_container, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewListCardPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the slot array, covering indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewListCardPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.norsatra.home.view.custom.DescriptionView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // After mapping, the bound views' tags are cleared so none is left on them.
        this.descriptionView.setTag(null);
        this.downloadIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll makes the first pass
        // fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale; executeBindings tests mask 0x3, so a playlist
                // change and a full invalidation lead to the same complete update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setPlaylist call whose change
            // has not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28 is handled, the same id setPlaylist notifies; any other id returns false, and
        // a non-Playlist object fails the cast.
        if (28 == variableId) {
            setPlaylist((Playlist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaylist(@Nullable Playlist Playlist) {
        // Stores the playlist, marks bit 0x1 and schedules a later executeBindings, so several
        // calls made before that pass collapse into one update.
        this.mPlaylist = Playlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setPlaylist call made during this
        // pass sets a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.norsatra.sdk.playlist.Playlist playlist = mPlaylist;
        java.lang.String playlistDescription = null;
        int playlistIsOfflineMode8AndroidVisible = 0;
        java.lang.String playlistTitle = null;
        int playlistDescriptionEmptyAndroidVisible = 0;
        boolean playlistIsOfflineMode = false;
        boolean playlistDescriptionEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null playlist nothing is read: title and description stay null, offline
                // mode stays false and the icon is GONE, and the description is treated as not
                // empty.
                if(playlist != null) {
                    // read playlist.getTitle()
                    playlistTitle = playlist.getTitle();
                    // read playlist.isOfflineMode()
                    playlistIsOfflineMode = playlist.isOfflineMode();
                    // read playlist.getDescription()
                    playlistDescription = playlist.getDescription();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(playlistIsOfflineMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // The download icon appears only in offline mode; otherwise it is GONE and takes
                // no space.
                playlistIsOfflineMode8AndroidVisible = playlistIsOfflineMode ? android.view.View.VISIBLE : android.view.View.GONE;
                // Only a non-null description is checked, so a null description counts as not
                // empty.
                if(playlistDescription != null) {
                    // read playlist.getDescription().isEmpty()
                    playlistDescriptionEmpty = playlistDescription.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(playlistDescriptionEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: an empty description gives INVISIBLE, which keeps its space; "Road
                // trip" or null gives VISIBLE, with null leaving the view without text.
                playlistDescriptionEmptyAndroidVisible = playlistDescriptionEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four properties are written together whenever the playlist changed or everything
            // was invalidated; the card and cover views are not touched here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, playlistDescription);
            this.descriptionView.setVisibility(playlistDescriptionEmptyAndroidVisible);
            this.downloadIcon.setVisibility(playlistIsOfflineMode8AndroidVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, playlistTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so every call reports no change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
