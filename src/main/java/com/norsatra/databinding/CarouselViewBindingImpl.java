/*
 * Keeps typed references to the views of a carousel row and binds no data to them. The public
 * constructor has mapBindings walk the inflated tree and fill a five-slot array, then the private
 * constructor passes four slots to the parent and keeps slot 0 as the root. After that, the dirty
 * flag only records whether a requested rebind has run, and executeBindings clears it without
 * writing to any view.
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
 * No variables; the title, more button, row list and spinner are found by id at slots 1 to 4.
 */
public class CarouselViewBindingImpl extends CarouselViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; mapBindings stores the view with
        // that id at that index, so these numbers must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_title, 1);
        sViewsWithIds.put(R.id.more_btn, 2);
        sViewsWithIds.put(R.id.row_recycler_view, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CarouselViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, slot 0 for the root plus the four id slots, so any new id slot must
        // stay below it or the array must grow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarouselViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to; the casts follow the parent's parameter order, not slot order, so slot 2 comes
        // before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once it has been mapped; setRootTag then links the root to
        // this binding so a later lookup from the view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // reports true until that runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag this layout has and stands for a full rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation; the lock
            // keeps this read consistent with writers on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole effect of a rebind here and ends the
            // pending state.
            mDirtyFlags = 0;
        }
        // Nothing is bound in this layout.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
