/*
 * Drives the library screen, whose content comes from five included child bindings. The
 * constructor registers each child as a contained binding and marks everything dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each extend the call to
 * all five children, which keeps the parent and the children in step. The parent's own work is
 * small: isOffline sets the visibility of three children's roots. After that, every pass runs each
 * child's bindings.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

/**
 * Slots: 0 the scroll view root, 1 the column that holds the five includes (tag binding_1, so
 * mapBindings looks for includes in it), 2 to 6 the included bindings. Local fields 0 to 4 are the
 * included bindings (bits 0x1 to 0x10), 0x20 is isOffline and 0x40 a full rebind.
 */
public class FragmentLibraryBindingImpl extends FragmentLibraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: the root, the column and the five includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes live inside slot 1. The names, target slots and layouts line up by index,
        // so the carousel is slot 2 and the four rows are slots 3 to 6, in the order the
        // constructor casts them.
        sIncludes.setIncludes(1,
            new String[] {"carousel_view", "view_library_item", "view_library_item", "view_library_item", "view_library_item"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.carousel_view, R.layout.view_library_item, R.layout.view_library_item, R.layout.view_library_item, R.layout.view_library_item});
        // No view is found by id: every slot comes from a binding tag or from the includes table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, one for each child binding, matching the child bits 0x1 to
        // 0x10.
        super(bindingComponent, root, 5
            , (com.norsatra.databinding.CarouselViewBinding) bindings[2]
            , (com.norsatra.databinding.ViewLibraryItemBinding) bindings[3]
            , (com.norsatra.databinding.ViewLibraryItemBinding) bindings[4]
            , (com.norsatra.databinding.ViewLibraryItemBinding) bindings[5]
            , (com.norsatra.databinding.ViewLibraryItemBinding) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each child is registered with this binding as its container, so a child's rebind request
        // is routed through this parent.
        setContainedBinding(this.recentlyViewed);
        setContainedBinding(this.itemDownloads);
        setContainedBinding(this.itemFavorites);
        setContainedBinding(this.itemHistory);
        setContainedBinding(this.itemPlaylists);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, and it already passes the 0x60 test in executeBindings. Each
                // child is invalidated too, so its own views are redone.
                mDirtyFlags = 0x40L;
        }
        recentlyViewed.invalidateAll();
        itemDownloads.invalidateAll();
        itemFavorites.invalidateAll();
        itemHistory.invalidateAll();
        itemPlaylists.invalidateAll();
        // Requested after the children are invalidated, so the pass it leads to finds the parent
        // and all five children dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent's bits are checked first. After that, any child with pending work makes the
        // whole binding pending, checked in field order.
        if (recentlyViewed.hasPendingBindings()) {
            return true;
        }
        if (itemDownloads.hasPendingBindings()) {
            return true;
        }
        if (itemFavorites.hasPendingBindings()) {
            return true;
        }
        if (itemHistory.hasPendingBindings()) {
            return true;
        }
        if (itemPlaylists.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is isOffline's variable id, the same one that setIsOffline passes to
        // notifyPropertyChanged; any other id returns false.
        if (20 == variableId) {
            setIsOffline((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOffline(@Nullable java.lang.Boolean IsOffline) {
        this.mIsOffline = IsOffline;
        synchronized(this) {
            // 0x20 is half of the 0x60 mask that executeBindings tests.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner as the parent, so all five observe under one lifecycle.
        recentlyViewed.setLifecycleOwner(lifecycleOwner);
        itemDownloads.setLifecycleOwner(lifecycleOwner);
        itemFavorites.setLifecycleOwner(lifecycleOwner);
        itemHistory.setLifecycleOwner(lifecycleOwner);
        itemPlaylists.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included bindings are local fields 0 to 4; a change in one only marks it for
        // the next pass, which runs their own bindings.
        if (fieldId == 0 && localFieldId < 5) {
            synchronized(this) {
                // fieldId 0 is BR._all, a change to the whole object. Example: localFieldId 2,
                // which is itemFavorites, gives 1L << 2 = 0x4.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the base class the change was used, so it requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isOffline = mIsOffline;
        // Starts at 0, which is View.VISIBLE, but it is only read after the same 0x60 test has
        // passed and set it.
        int isOfflineViewGONEViewVISIBLE = 0;

        // Example: setIsOffline(true) gives mask 0x20; 0x20 & 0x60 is nonzero and safeUnbox(true)
        // picks GONE. A null isOffline unboxes to false, which gives VISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isOffline) ? View.GONE : View.VISIBLE
                isOfflineViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isOffline)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Offline, only the downloads and playlists rows stay: the carousel, favorites and history need
        // the network.
        if ((dirtyFlags & 0x60L) != 0) {
            // Visibility is set on each child's root view, because the fields hold bindings rather
            // than views.
            this.itemFavorites.getRoot().setVisibility(isOfflineViewGONEViewVISIBLE);
            this.itemHistory.getRoot().setVisibility(isOfflineViewGONEViewVISIBLE);
            this.recentlyViewed.getRoot().setVisibility(isOfflineViewGONEViewVISIBLE);
        }
        // Runs on every pass without checking the mask, so each child applies whatever it has
        // pending after the parent's visibility updates.
        executeBindingsOn(recentlyViewed);
        executeBindingsOn(itemDownloads);
        executeBindingsOn(itemFavorites);
        executeBindingsOn(itemHistory);
        executeBindingsOn(itemPlaylists);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recentlyViewed
        flag 1 (0x2L): itemDownloads
        flag 2 (0x4L): itemFavorites
        flag 3 (0x8L): itemHistory
        flag 4 (0x10L): itemPlaylists
        flag 5 (0x20L): isOffline
        flag 6 (0x40L): null
    flag mapping end*/
}
