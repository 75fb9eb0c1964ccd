/*
 * Switches a stream section between its list and an empty note. setIsEmpty stores the flag, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings takes the bits and, when the flag bit or
 * the full-rebind bit 0x2 is set, shows exactly one of the two views. The title view is mapped by
 * id and never written here.
 */
package com.norsatra.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.BR;
import com.norsatra.live.R;

/**
 * isEmpty hides the list (slot 1) and shows the empty note (slot 2).
 */
public class ListItemMyStreamContainerBindingImpl extends ListItemMyStreamContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title is collected by its id into slot 3, while slots 0 to 2 come from binding tags,
        // which is why four slots are mapped.
        sViewsWithIds.put(R.id.titleTv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemMyStreamContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemMyStreamContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 is nonzero, so the next pass applies the empty flag even if setIsEmpty
                // was never called.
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
        // Only isEmpty is accepted; any other BR id returns false and leaves the binding
        // unchanged.
        if (BR.isEmpty == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEmpty);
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
        java.lang.Boolean isEmpty = mIsEmpty;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: isEmpty true gives the list GONE and the note VISIBLE; false or null, which
            // safeUnbox treats as false, gives the reverse, so the two views never show at once.
            boolean empty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            this.recyclerView.setVisibility(empty ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView2.setVisibility(empty ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    // 0x1L: isEmpty, 0x2L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
