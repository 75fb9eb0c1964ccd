/*
 * Sets the visibility of four views of the categories layout from two Boolean variables. Each
 * setter stores its value, ORs in its own dirty bit and schedules a rebind. executeBindings then
 * snapshots and clears the bits, unboxes both values and updates only the views whose inputs
 * changed. The offline group depends on isOffline alone, while the spinner depends on both
 * variables, so a change to either one reaches it.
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
 * Dirty bits: 0x1 isLoading, 0x2 isOffline, 0x4 full rebind. Offline shows only the offline
 * placeholder; online shows the filter bar and the list, with the spinner while loading. Null
 * counts as false for both.
 */
public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views found by id take slots 5 and 6, after the tagged slots 0 to 4; neither gets a
        // visibility binding, so both keep what the layout declares.
        sViewsWithIds.put(R.id.filter_button, 5);
        sViewsWithIds.put(R.id.text_no_offline_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    public FragmentCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 found by binding tag, 5 and 6 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type mapBindings put in that slot; a wrong index fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the views located through binding tags, once they have been
        // mapped.
        this.filterLayoutMain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.offlineContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls under both masks, 0x6 and 0x7, so a full rebind sets every visibility.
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
        // An unknown id returns false; a value that is not a Boolean throws ClassCastException in
        // the cast.
        boolean variableSet = true;
        // 16: isLoading, 20: isOffline
        if (16 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (20 == variableId) {
            setIsOffline((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setIsOffline(@Nullable Boolean IsOffline) {
        this.mIsOffline = IsOffline;
        synchronized(this) {
            // Bit 0x2 is tested by the offline check (0x6) and by the spinner check (0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read even when only one changed, because the spinner rule needs both;
        // safeUnbox turns null into false.
        boolean isLoading = ViewDataBinding.safeUnbox(mIsLoading);
        boolean isOffline = ViewDataBinding.safeUnbox(mIsOffline);
        // Only an isOffline change or a full rebind gets in here; an isLoading change alone (0x1)
        // skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            // isOffline ? View.GONE : View.VISIBLE, and the reverse for the offline placeholder
            this.filterLayoutMain.setVisibility(isOffline ? View.GONE : View.VISIBLE);
            this.recyclerView.setVisibility(isOffline ? View.GONE : View.VISIBLE);
            this.offlineContainer.setVisibility(isOffline ? View.VISIBLE : View.GONE);
        }
        // Example: isLoading true with isOffline true gives GONE, so the spinner never covers the
        // offline placeholder; isLoading true with isOffline null gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            // isLoading && !isOffline ? View.VISIBLE : View.GONE
            this.mboundView3.setVisibility(isLoading && !isOffline ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
