/*
 * Implements the confirmation snackbar's binding by writing the title and date strings into two
 * TextViews. mapBindings fills four slots: 0 is the root LinearLayout, 1 and 2 are the tagged
 * views that receive title and date, and 3 is detailsTv, placed by its id through sViewsWithIds
 * and handed to the parent. Setters mark their own dirty bit and request a rebind. executeBindings
 * takes and clears the flags under the lock and writes only the views whose bit, or the
 * rebind-everything bit, is set; detailsTv is never written here.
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
 * title goes to slot 1, date to slot 2.
 */
public class SnackbarLiveStreamConfirmationBindingImpl extends SnackbarLiveStreamConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 follows the tagged slots 0 to 2, which is why mapBindings is asked for 4 entries.
        sViewsWithIds.put(R.id.detailsTv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SnackbarLiveStreamConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnackbarLiveStreamConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and the 0x6 masks, so the first pass after construction
                // fills title and date.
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
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else {
            // False tells the caller this binding has no variable with that id. A value for title
            // or date that is not a String throws ClassCastException at its cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            // With 0x1 already pending from setTitle this makes 0x3, so one pass updates both
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.date);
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
            // The flags are cleared inside the lock together with the read, so a setter racing
            // this pass keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String date = mDate;
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // 0x6 is the date bit plus the rebind bit, so setTitle alone (0x1) skips this view.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, date);
        }
    }
    // dirty flag
    // 0x1L: title, 0x2L: date, 0x4L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
