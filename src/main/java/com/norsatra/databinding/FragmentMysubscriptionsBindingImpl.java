/*
 * Concrete binding for the subscriptions layout whose only bound effect is the progress bar's
 * visibility. mapBindings fills 7 slots; the five id-located views go to the base class, and the
 * root and progress bar stay here. setUserDetail and setIsLoading each store a value, set a dirty
 * bit under the instance lock and request a rebind. executeBindings then clears the bits and
 * writes the progress bar only when isLoading or a full rebind is pending.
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
 * Slot 0 is the root and slot 1 the progress bar (by tag); the list, the empty-state views and the
 * subscribe button are found by id. isLoading shows the progress bar; the fragment itself switches
 * between the list and the empty state. No view shows userDetail. Dirty bits: 0x1 userDetail,
 * 0x2 isLoading, 0x4 full rebind.
 */
public class FragmentMysubscriptionsBindingImpl extends FragmentMysubscriptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionRecyclerview, 2);
        sViewsWithIds.put(R.id.noDataFoundView, 3);
        sViewsWithIds.put(R.id.gifImageView, 4);
        sViewsWithIds.put(R.id.tvNoDataFound, 5);
        sViewsWithIds.put(R.id.btnSubscribeNow, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentMysubscriptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slot 0 through the highest id slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMysubscriptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Without this pass the progress bar would keep its layout default until setIsLoading is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because the full-rebind bit is in the only mask
                // executeBindings tests.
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
        // 35: userDetail, 16: isLoading
        if (35 == variableId) {
            // A value that is not a UserDetails throws ClassCastException at this cast.
            setUserDetail((com.norsatra.sdk.user.entity.UserDetails) variable);
        }
        else if (16 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetail(@Nullable com.norsatra.sdk.user.entity.UserDetails UserDetail) {
        this.mUserDetail = UserDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        // The rebind still runs, but the 0x1 bit matches no mask in executeBindings, so no view
        // changes.
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Clearing inside the lock keeps a setter that races with this pass from being lost;
            // it sets bits for the next pass.
            mDirtyFlags = 0;
        }
        // 0x6 is isLoading or full rebind. Example: setUserDetail alone leaves 0x1, 0x1 & 0x6 is
        // 0, so nothing is written; setIsLoading(null) leaves 0x2, and safeUnbox turns null into
        // false, so the bar becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read isLoading ? View.VISIBLE : View.GONE
            this.mboundView1.setVisibility(ViewDataBinding.safeUnbox(mIsLoading) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    // 0x1L: userDetail changed, 0x2L: isLoading changed, 0x4L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
