/*
 * Binds one nullable Boolean loading flag to a layout with a ConstraintLayout root, a RecyclerView
 * and a ProgressBar, so that exactly one of the two child views is shown. setIsLoading stores the
 * flag, sets a dirty bit and requests a rebind. executeBindings later reads and clears the dirty
 * bits under the object's lock and applies both visibilities. The constructor calls invalidateAll
 * once so the first state is applied.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutProgressRecyclerBindingImpl extends LayoutProgressRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutProgressRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 3-slot array: slot 0 is the root layout, slot 1
        // the RecyclerView and slot 2 the ProgressBar, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutProgressRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were needed only to locate the views during mapBindings, so they are reset to
        // null afterwards.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit. This call replaces them with the
        // full-rebind bit 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything and bit 0x1 means the loading flag changed, so the
            // mask 0x3 in executeBindings covers both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the same id that setIsLoading reports through notifyPropertyChanged; any other id
        // is reported as not handled.
        if (16 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingViewGONEViewVISIBLE = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setter that runs after this
            // point sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;

        if ((dirtyFlags & 0x3) != 0) {
            // safeUnbox turns a null flag into false. Example: TRUE gives ProgressBar VISIBLE and
            // RecyclerView GONE; null or FALSE gives ProgressBar GONE and RecyclerView VISIBLE.
            boolean isLoadingUnbox = ViewDataBinding.safeUnbox(isLoading);

            // read isLoading ? View.GONE : View.VISIBLE
            isLoadingViewVISIBLEViewGONE = ((isLoadingUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isLoading ? View.VISIBLE : View.GONE
            isLoadingViewGONEViewVISIBLE = ((isLoadingUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.progressBar.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
