/*
 * Finds the week picker's thirteen views by id and hands them to the base class; no value flows
 * into any view. The dirty-flag methods still follow the usual cycle: invalidateAll sets one bit
 * and schedules a pass, and executeBindings only clears the bits.
 */
package com.norsatra.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.R;

/**
 * Every view is found by id; nothing is bound.
 */
public class LiveScheduleDatePickerBindingImpl extends LiveScheduleDatePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot, 1 to 13; slot 0 is the root, so fourteen slots are mapped.
        sViewsWithIds.put(R.id.prevWeek, 1);
        sViewsWithIds.put(R.id.weekRange, 2);
        sViewsWithIds.put(R.id.year, 3);
        sViewsWithIds.put(R.id.nextWeek, 4);
        sViewsWithIds.put(R.id.datePickerLayout, 5);
        sViewsWithIds.put(R.id.sunday, 6);
        sViewsWithIds.put(R.id.monday, 7);
        sViewsWithIds.put(R.id.tuesday, 8);
        sViewsWithIds.put(R.id.wednesday, 9);
        sViewsWithIds.put(R.id.thursday, 10);
        sViewsWithIds.put(R.id.friday, 11);
        sViewsWithIds.put(R.id.saturday, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LiveScheduleDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the fourteen-slot array by walking the root's views and placing each
        // listed id at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LiveScheduleDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked from slots to match the base constructor's alphabetical order; for
        // example, friday is slot 11 and monday is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.norsatra.live.view.LiveDaySelector) bindings[11]
            , (com.norsatra.live.view.LiveDaySelector) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (com.norsatra.live.view.LiveDaySelector) bindings[12]
            , (com.norsatra.live.view.LiveDaySelector) bindings[6]
            , (com.norsatra.live.view.LiveDaySelector) bindings[10]
            , (com.norsatra.live.view.LiveDaySelector) bindings[8]
            , (com.norsatra.live.view.LiveDaySelector) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Until the first pass runs, this bit makes hasPendingBindings return true, even
                // though the pass writes nothing.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the bits ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
        // Nothing is bound in this layout.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
