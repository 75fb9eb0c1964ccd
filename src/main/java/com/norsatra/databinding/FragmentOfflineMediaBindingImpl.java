/*
 * Keeps three views of the offline media screen in step with two nullable Boolean flags, loading
 * and empty. The constructor maps the inflated tree into four slots, clears the binding tags and
 * marks a full rebind. Each setter stores its value, sets its own dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and, if any of the three is set,
 * recomputes all three visibilities from both flags together, with null flags counting as false.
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
 * Slots: 0 the root, 1 the list (tag binding_1), 2 the progress bar (tag binding_2), 3 the empty
 * message (tag binding_3). 0x1 is isLoading, 0x2 isEmpty and 0x4 a full rebind.
 */
public class FragmentOfflineMediaBindingImpl extends FragmentOfflineMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentOfflineMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-entry array from the inflated tree; with both tables null,
        // every slot is found by its binding tag alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once each view is held in a field; setRootTag then marks the root so
        // the binding can be recovered from that view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-rebind bit set, so the initial visibilities
        // are applied even if neither setter ever runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 or 0x2 bit, but 0x4 alone
                // already makes executeBindings recompute all three views, so nothing is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x4 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 and 14 are the only variable ids taken here; any other id returns false. A
        // non-Boolean value throws ClassCastException at the cast.
        if (16 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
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
            // Copying and zeroing the flags in one locked step means a setter running during this
            // pass sets a fresh bit that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isEmpty = mIsEmpty;
        int isLoadingIsEmptyViewGONEViewVISIBLE = 0;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingIsEmptyViewVISIBLEViewGONE = 0;

        // Mask 0x7 covers both flags and the full rebind. Example: loading true, empty true gives
        // list GONE, progress VISIBLE, message GONE; loading false, empty true gives list GONE,
        // progress GONE, message VISIBLE; both false or null shows only the list.
        if ((dirtyFlags & 0x7L) != 0) {
                boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                boolean empty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                // read isLoading || isEmpty ? View.GONE : View.VISIBLE
                isLoadingIsEmptyViewGONEViewVISIBLE = ((loading || empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewVISIBLEViewGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !isLoading && isEmpty ? View.VISIBLE : View.GONE
                isLoadingIsEmptyViewVISIBLEViewGONE = ((!loading && empty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The list shows only when neither loading nor empty; the empty message only once loading ended.
        if ((dirtyFlags & 0x7L) != 0) {
            this.recyclerView.setVisibility(isLoadingIsEmptyViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(isLoadingViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(isLoadingIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): isEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
