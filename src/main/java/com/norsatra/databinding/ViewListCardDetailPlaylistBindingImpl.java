/*
 * Implements the playlist detail card binding: it locates the card's 12 views, keeps the editable
 * flag and Playlist passed to the setters, and writes them into the views on each rebind. Setters
 * record a dirty bit under the object lock and request a rebind; executeBindings consumes the bits
 * and refreshes only the affected groups of views. The editable flag switches between an edit
 * panel and a read-only panel. Both panels receive the same playlist title, description and item
 * count, and the offline switch mirrors the playlist's offline mode.
 */
package com.norsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatra.R;
import com.norsatra.sdk.playlist.Playlist;

public class ViewListCardDetailPlaylistBindingImpl extends ViewListCardDetailPlaylistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image and divider are looked up by id, at slots 10 and 11; slots 0 to 9 hold
        // the root and the nine views this binding writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.related_media_divider, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewListCardDetailPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewListCardDetailPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match the base constructor's parameters; for example, slot 5 becomes
        // editView and slot 1 becomes normalView. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (com.norsatra.view.ExpandableTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.view.View) bindings[11]
            );
        this.editView.setTag(null);
        this.itemDescription.setTag(null);
        this.itemDescriptionNormal.setTag(null);
        this.itemStatistics.setTag(null);
        this.itemStatisticsNormal.setTag(null);
        this.itemTitle.setTag(null);
        this.itemTitleNormal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.normalView.setTag(null);
        this.offlineToggle.setTag(null);
        setRootTag(root);
        // Gives the first pass the full-refresh bit, so every bound view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, and both masks tested in executeBindings
                // include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setIsEditable((Boolean) variable);
        }
        else if (28 == variableId) {
            setPlaylist((Playlist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditable(@Nullable Boolean IsEditable) {
        this.mIsEditable = IsEditable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPlaylist(@Nullable Playlist Playlist) {
        // The Playlist reference is stored as given. Later edits inside that same object are not
        // watched and reach the views only after another setPlaylist or invalidateAll.
        this.mPlaylist = Playlist;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a concurrent setter survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEditable = mIsEditable;
        com.norsatra.sdk.playlist.Playlist playlist = mPlaylist;
        java.lang.String playlistGetDescription = null;
        int isEditableViewGONEViewVISIBLE = 0;
        java.lang.String playlistGetNumberOfMediaItems = null;
        java.lang.String playlistGetTitle = null;
        int isEditableViewVISIBLEViewGONE = 0;
        boolean playlistIsOfflineMode = false;

        // 0x5 is the isEditable bit plus full refresh, and a null flag unboxes to false. Example:
        // true gives editView VISIBLE and normalView GONE; false or null gives editView GONE and
        // normalView VISIBLE, so exactly one panel shows.
        if ((dirtyFlags & 0x5L) != 0) {
            // read isEditable
            boolean isEditableJavaLangBooleanFalse = false;
            // read isEditable
            isEditableJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isEditable);
        if((dirtyFlags & 0x5L) != 0) {
            if(isEditableJavaLangBooleanFalse) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


                // read isEditable ? View.GONE : View.VISIBLE
                isEditableViewGONEViewVISIBLE = ((isEditableJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isEditable ? View.VISIBLE : View.GONE
                isEditableViewVISIBLEViewGONE = ((isEditableJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x6 is the playlist bit plus full refresh. With a null playlist the locals keep their
        // defaults, so all six text views get null text and the offline switch is unchecked.
        if ((dirtyFlags & 0x6L) != 0) {

                if (playlist != null) {
                    // read playlist.getDescription()
                    playlistGetDescription = playlist.getDescription();
                    // read playlist.getNumberOfMediaItems()
                    playlistGetNumberOfMediaItems = playlist.getNumberOfMediaItems();
                    // read playlist.getTitle()
                    playlistGetTitle = playlist.getTitle();
                    // read playlist.isOfflineMode()
                    playlistIsOfflineMode = playlist.isOfflineMode();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.editView.setVisibility(isEditableViewVISIBLEViewGONE);
            this.normalView.setVisibility(isEditableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each playlist value goes to both the edit field and the read-only view, so switching
            // panels shows the same data without another pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescription, playlistGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescriptionNormal, playlistGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemStatistics, playlistGetNumberOfMediaItems);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemStatisticsNormal, playlistGetNumberOfMediaItems);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, playlistGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitleNormal, playlistGetTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.offlineToggle, playlistIsOfflineMode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEditable
        flag 1 (0x2L): playlist
        flag 2 (0x4L): null
        flag 3 (0x8L): isEditable ? View.GONE : View.VISIBLE
        flag 4 (0x10L): isEditable ? View.GONE : View.VISIBLE
        flag 5 (0x20L): isEditable ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isEditable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
