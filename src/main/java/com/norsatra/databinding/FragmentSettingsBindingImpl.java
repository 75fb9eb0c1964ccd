/*
 * Maps the isLoading flag onto the visibility of a progress bar and the settings list. The setter
 * stores the value, ORs a dirty bit under the object's lock and requests a rebind. executeBindings
 * then swaps out the bits in one locked step and writes both views when any bit was set.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Slot 0 is the root, 1 the list and 2 the progress bar; both views are found by tag. Dirty bits:
 * 0x1 isLoading, 0x2 full rebind.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings must exist before the superclass constructor runs, so this
        // constructor delegates to the private one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the views leaves each view's own tag
        // free for other code.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x2 so that the first executeBindings writes both visibilities.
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
        // 16: isLoading
        if (16 == variableId) {
            // A value that is not a Boolean throws ClassCastException here; any other id makes the
            // method return false.
            setIsLoading((java.lang.Boolean) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a setter that runs during this pass
            // re-marks its bit for the next pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        // Null becomes false, so the list shows and the spinner hides.
        boolean isLoading = ViewDataBinding.safeUnbox(mIsLoading);
        // Mask 0x3 covers both bits, so the setter alone (0x1) or invalidateAll alone (0x2) is
        // enough. For example, isLoading true gives the spinner VISIBLE and the list GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read isLoading ? View.VISIBLE : View.GONE, and the reverse for the list
            this.mboundView2.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    // 0x1L: isLoading changed, 0x2L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
