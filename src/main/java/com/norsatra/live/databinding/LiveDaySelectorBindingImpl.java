/*
 * Maps four day-cell values onto the cell's views, with one dirty bit for each value and a fifth
 * bit, 0x10, for a full refresh. Setters store the value, set their bit under the object lock,
 * notify listeners and schedule a rebind. executeBindings takes and clears all bits, then runs
 * four separate checks, each masking its own bit together with 0x10, so only views whose input
 * changed are written. The date container is found by id and left alone.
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
 * day and isSelected go to the weekday name (slot 1; bold when selected), date to the day of the
 * month (slot 2), hasStreams to the dot (slot 3).
 */
public class LiveDaySelectorBindingImpl extends LiveDaySelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the date container, found by id; slots 0 to 3 come from binding tags, five
        // slots in all.
        sViewsWithIds.put(R.id.dateContainer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public LiveDaySelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveDaySelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x10 & 0x11, 0x12, 0x14 and 0x18 are all nonzero, so after a full
                // refresh every view is written, even while all four values are still null.
                mDirtyFlags = 0x10L;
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
        // Each known BR id goes to its typed setter; an unknown id returns false, and a value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.day == variableId) {
            setDay((java.lang.String) variable);
        }
        else if (BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (BR.hasStreams == variableId) {
            setHasStreams((java.lang.Boolean) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDay(@Nullable java.lang.String Day) {
        this.mDay = Day;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.day);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    @Override
    public void setHasStreams(@Nullable java.lang.Boolean HasStreams) {
        this.mHasStreams = HasStreams;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasStreams);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        // Example: setIsSelected alone leaves the bits at 0x8; in the next pass only 0x8 & 0x18 is
        // nonzero, so only the weekday typeface changes.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isSelected);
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
        java.lang.String day = mDay;
        java.lang.String date = mDate;
        java.lang.Boolean hasStreams = mHasStreams;
        java.lang.Boolean isSelected = mIsSelected;
        if ((dirtyFlags & 0x11L) != 0) {
            // Slot 1 is also styled by the typeface step below; the checks are separate, so a new
            // day keeps the current typeface and a new isSelected keeps the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, day);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, date);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // INVISIBLE hides the dot but keeps its space, so the cell's layout does not shift
            // when the dot toggles; a null hasStreams counts as false.
            this.mboundView3.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(hasStreams) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null typeface with BOLD uses the default typeface in bold, and with NORMAL resets
            // the view to the default typeface, dropping any custom font set earlier.
            this.mboundView1.setTypeface(null, androidx.databinding.ViewDataBinding.safeUnbox(isSelected) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
    }
    // dirty flag
    // 0x1L: day, 0x2L: date, 0x4L: hasStreams, 0x8L: isSelected, 0x10L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
