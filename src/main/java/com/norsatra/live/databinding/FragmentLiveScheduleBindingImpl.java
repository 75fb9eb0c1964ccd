/*
 * Builds the binding for fragment_live_schedule and turns its two Boolean variables into the
 * visibility of four views. mapBindings fills an eight-slot array. Slot 0 is the root
 * LinearLayout, slots 1 to 4 are the two progress bars, the message and the list, and slots 5 to 7
 * come from the ids in sViewsWithIds. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings then takes the flags under the lock and, if any bit is set,
 * recomputes all four visibilities from the current values at once.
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
 * isDisplaySelectDate shows the prompt (slot 3) instead of the list (slot 4). isLoadingLiveStreams shows
 * the progress bar of whichever of the two is shown: slot 1 over the list, slot 2 under the prompt.
 */
public class FragmentLiveScheduleBindingImpl extends FragmentLiveScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these three views are found by id. Slots 1 to 4 are filled by mapBindings without
        // an entry here, and the constructor clears their tags.
        sViewsWithIds.put(R.id.datePicker, 5);
        sViewsWithIds.put(R.id.dateText, 6);
        sViewsWithIds.put(R.id.layout_2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLiveScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slots 0 to 7, one for each view cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLiveScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.norsatra.live.view.LiveScheduleDatePicker) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four views that executeBindings updates have their tags cleared here, like the root.
        this.mProgressBar.setTag(null);
        this.mProgressBarSecond.setTag(null);
        this.mTextViewInfoMessage.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It lies inside the 0x7 mask of executeBindings, so
                // the next pass updates all four views even if neither setter ran.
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
        // Any other id leaves variableSet false, so the caller learns this layout does not take
        // that variable. A value of another type fails the Boolean cast with a ClassCastException.
        if (BR.isDisplaySelectDate == variableId) {
            setIsDisplaySelectDate((java.lang.Boolean) variable);
        }
        else if (BR.isLoadingLiveStreams == variableId) {
            setIsLoadingLiveStreams((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDisplaySelectDate(@Nullable java.lang.Boolean IsDisplaySelectDate) {
        this.mIsDisplaySelectDate = IsDisplaySelectDate;
        synchronized(this) {
            // The bit is OR-ed in, so a pending 0x2 or 0x4 is kept; setting the same value again
            // still marks the binding dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDisplaySelectDate);
        // Listeners for the property hear of the change first; requestRebind then schedules a pass
        // instead of updating the views here.
        super.requestRebind();
    }
    @Override
    public void setIsLoadingLiveStreams(@Nullable java.lang.Boolean IsLoadingLiveStreams) {
        this.mIsLoadingLiveStreams = IsLoadingLiveStreams;
        synchronized(this) {
            // Same pattern as the other setter, with its own bit 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoadingLiveStreams);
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
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets a fresh bit and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDisplaySelectDate = mIsDisplaySelectDate;
        java.lang.Boolean isLoadingLiveStreams = mIsLoadingLiveStreams;
        // 0x7 covers all three bits, so any change recomputes every visibility, not only the ones
        // tied to the changed variable.
        if ((dirtyFlags & 0x7L) != 0) {
            // null counts as false
            boolean display = androidx.databinding.ViewDataBinding.safeUnbox(isDisplaySelectDate);
            // Example: display true and loading true hide the list and mProgressBar and show the
            // message and mProgressBarSecond. Display null and loading true show the list and
            // mProgressBar and hide the other two.
            boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingLiveStreams);
            this.recyclerView.setVisibility(display ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mTextViewInfoMessage.setVisibility(display ? android.view.View.VISIBLE : android.view.View.GONE);
            // The two progress bars are never visible together, because one needs display false
            // and the other display true.
            this.mProgressBar.setVisibility(loading && !display ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mProgressBarSecond.setVisibility(loading && display ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    // 0x1L: isDisplaySelectDate, 0x2L: isLoadingLiveStreams, 0x4L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
