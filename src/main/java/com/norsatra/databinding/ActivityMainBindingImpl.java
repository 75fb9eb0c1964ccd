/*
 * Concrete binding for the main layout. It maps five views, takes the isLogoVisible variable
 * through setVariable or its setter, and on each rebind turns that Boolean into opposite
 * visibilities for the logo image and the centred title. Setting the variable ORs in dirty bit
 * 0x1, notifies property 19 and schedules a rebind, while invalidateAll replaces the flags with
 * 0x2. executeBindings copies and clears the flags under the lock, then computes and applies both
 * visibilities only if either bit is set.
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
 * Dirty bits: 0x1 isLogoVisible, 0x2 full rebind. True shows the logo and hides the title;
 * false or null shows the title.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids map to fixed slots: the toolbar to 3 and the bottom navigation to 4.
        // Slots 0 to 2 are the root, the logo image and the title, which the constructor takes
        // without an id entry.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.bottom_nav_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.centerTitle.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass applies the visibilities even though no variable
        // was set. If isLogoVisible is still null when that pass runs, the logo ends GONE and the
        // title VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 19: isLogoVisible
        if (19 == variableId) {
            setIsLogoVisible((java.lang.Boolean) variable);
        }
        else {
            // Any other id is refused and leaves the state unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogoVisible(@Nullable java.lang.Boolean IsLogoVisible) {
        this.mIsLogoVisible = IsLogoVisible;
        synchronized(this) {
            // ORing in the bit keeps a pending 0x2 from invalidateAll, so a set made right after
            // construction still leads to a full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a set that arrives during
            // this pass marks the flags again and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLogoVisible = mIsLogoVisible;
        int isLogoVisibleViewVISIBLEViewGONE = 0;
        int isLogoVisibleViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // null counts as false
            isLogoVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isLogoVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            isLogoVisibleViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isLogoVisible)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(isLogoVisibleViewVISIBLEViewGONE);
            this.centerTitle.setVisibility(isLogoVisibleViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    // 0x1L: isLogoVisible changed, 0x2L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
