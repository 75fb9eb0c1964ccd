/*
 * Binds the login-location layout to one nullable Boolean, isLoading, and switches two views'
 * visibility from it. The constructor resolves the layout's views into a 16-slot array through
 * mapBindings, passes most of them to the superclass, marks everything dirty and queues a rebind.
 * setIsLoading and invalidateAll record changes as bits in mDirtyFlags under the object's lock.
 * executeBindings later takes and clears those bits under the same lock and applies visibility, so
 * a change made while a rebind is running is kept for the next one.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatra.R;

public class FragmentLoginLocationBindingImpl extends FragmentLoginLocationBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each listed view id its slot in the bindings array, slots 3 to 15. Slots 0 to 2
        // are not listed; they hold the root, mboundView1 and layoutProgress, which are the views
        // this class clears or updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_video_view, 3);
        sViewsWithIds.put(R.id.login_layout, 4);
        sViewsWithIds.put(R.id.text_welcome, 5);
        sViewsWithIds.put(R.id.layout_account_name, 6);
        sViewsWithIds.put(R.id.text_select, 7);
        sViewsWithIds.put(R.id.btn_loc4, 8);
        sViewsWithIds.put(R.id.related_media_divider, 9);
        sViewsWithIds.put(R.id.text_crumch_member_login, 10);
        sViewsWithIds.put(R.id.btn_loc1, 11);
        sViewsWithIds.put(R.id.btn_loc2, 12);
        sViewsWithIds.put(R.id.btn_loc3, 13);
        sViewsWithIds.put(R.id.sign_up, 14);
        sViewsWithIds.put(R.id.btn_next, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentLoginLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 must exceed the highest slot used, 15, or the array reads in the private
        // constructor would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLoginLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which matches onFieldChange returning false.
        // Each cast must match the view type at that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.norsatra.preload.view.BackgroundVideoView) bindings[3]
            , (android.widget.ToggleButton) bindings[11]
            , (android.widget.ToggleButton) bindings[12]
            , (android.widget.ToggleButton) bindings[13]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that marked layoutProgress for binding, now that the view has been
        // located.
        this.layoutProgress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view. invalidateAll
        // then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 bit is still covered, because
                // executeBindings tests 0x2 and 0x1 together with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 16 and forwards it to setIsLoading; a value that is not a
        // Boolean throws ClassCastException. Any other id changes nothing and returns false, so
        // the caller can tell the value was not applied.
        if (16 == variableId) {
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
            // The bit is set before notifyPropertyChanged and requestRebind, so the rebind they
            // trigger sees the change.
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
            // Snapshots and resets the flags in one locked step. A setter that runs after this
            // point sets a fresh bit and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingViewGONEViewVISIBLE = 0;

        // Runs when isLoading changed (0x1) or a full rebind was asked for (0x2). safeUnbox turns
        // a null Boolean into false, so null behaves as not loading.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read isLoading
                    isLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read isLoading ? View.VISIBLE : View.GONE
                    isLoadingViewVISIBLEViewGONE = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isLoading ? View.GONE : View.VISIBLE
                    isLoadingViewGONEViewVISIBLE = ((isLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setIsLoading(true) leaves dirtyFlags at 0x1, and 0x1 & 0x3 is nonzero.
            // layoutProgress becomes VISIBLE and mboundView1 GONE; false or null swaps the two.
            this.layoutProgress.setVisibility(isLoadingViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    // 0x1L: isLoading changed, 0x2L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
