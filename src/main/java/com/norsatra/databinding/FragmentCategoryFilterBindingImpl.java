/*
 * Shows or hides the spinner and the filter button of the category filter layout from two Boolean
 * variables. Each variable has its own dirty bit, so changing one does not touch the other view.
 * The root ConstraintLayout is exposed through the layout field rather than kept in a private
 * field. The clear button and the list are found by id and left unbound.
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
 * Dirty bits: 0x1 isLoading, 0x2 showButton, 0x4 full rebind. isLoading shows the spinner,
 * showButton shows the filter (apply) button; null counts as false for both.
 */
public class FragmentCategoryFilterBindingImpl extends FragmentCategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 and 4; slots 0 to 2 (root, filter button, spinner) are found by binding
        // tags.
        sViewsWithIds.put(R.id.clear_button, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public FragmentCategoryFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: three from binding tags and two from ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the parent as a field, which is why this class keeps no
        // private root reference; every cast must match the view type in its slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Only the three views located by binding tag have their tags cleared.
        this.filterButton.setTag(null);
        this.layout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls under both masks, 0x5 and 0x6, so a full rebind sets both
                // visibilities.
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
        // Ids other than 16 and 31 return false, and a value that is not a Boolean throws
        // ClassCastException in the cast.
        boolean variableSet = true;
        // 16: isLoading, 31: showButton
        if (16 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (31 == variableId) {
            setShowButton((Boolean) variable);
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
    public void setShowButton(@Nullable Boolean ShowButton) {
        this.mShowButton = ShowButton;
        synchronized(this) {
            // Bit 0x2 only reaches the 0x6 check, so toggling the button leaves the spinner alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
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
        // Example: after setIsLoading(true) the flags are 0x1, so only this block runs and the
        // spinner becomes VISIBLE; a null value would hide it.
        if ((dirtyFlags & 0x5L) != 0) {
            // isLoading ? View.VISIBLE : View.GONE
            this.progressBar.setVisibility(ViewDataBinding.safeUnbox(mIsLoading) ? View.VISIBLE : View.GONE);
        }
        // Runs on a showButton change or a full rebind; a null showButton hides the button.
        if ((dirtyFlags & 0x6L) != 0) {
            // showButton ? View.VISIBLE : View.GONE
            this.filterButton.setVisibility(ViewDataBinding.safeUnbox(mShowButton) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
