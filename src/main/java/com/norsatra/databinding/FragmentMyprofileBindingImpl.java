/*
 * Drives the profile screen from two variables: userDetail fills the email, first-name and
 * last-name text views, and isLoading swaps the content for a progress bar. Both setters and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears the bits, then uses mask 0x5 to decide whether to redo the text
 * and mask 0x6 to decide whether to redo visibility. Each variable can therefore change without
 * redoing the other's views, and a full invalidate redoes both.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyprofileBindingImpl extends FragmentMyprofileBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: every one of the 12 views is found by the marks the layout puts on it.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView9;

    public FragmentMyprofileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indices 0 to 11. Slot 0 is the root RelativeLayout and slot 11 the back
        // button; the constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyprofileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are passed, matching onFieldChange returning false. Slots
        // 1, 4 and 7 are placeholders; slots 2, 5 and 8 receive the user values.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears each located view's binding tag so it is not treated as unbound later.
        this.btnBack.setTag(null);
        this.mTextViewEmail.setTag(null);
        this.mTextViewEmailPlaceholder.setTag(null);
        this.mTextViewFName.setTag(null);
        this.mTextViewFNamePlaceholder.setTag(null);
        this.mTextViewLName.setTag(null);
        this.mTextViewLNamePlaceholder.setTag(null);
        // Slot 10 is a ProgressBar shown while loading; slots 3, 6 and 9 are plain views hidden
        // together with the content.
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Links this binding to the root view, then invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means rebind everything. It lies in both masks, 0x5 and 0x6, so text and
                // visibility are both recomputed even though this assignment drops any pending
                // bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including the all-ones initial value and
            // each setter's bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 35 and 16 map to the two setters; a mistyped value throws
        // ClassCastException. Any other id changes nothing and returns false.
        if (35 == variableId) {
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
            // The bit is set before the notification and rebind request, so the next
            // executeBindings applies the new details.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Uses bit 0x2, kept separate from the details bit so a loading change leaves the text
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Atomic snapshot-and-reset: a setter racing with this bind sets a new bit and gets
            // another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norsatra.sdk.user.entity.UserDetails userDetail = mUserDetail;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.String userDetailEmail = null;
        java.lang.String userDetailLastName = null;
        java.lang.String userDetailFirstName = null;
        int isLoadingViewGONEViewVISIBLE = 0;
        int isLoadingViewVISIBLEViewGONE = 0;

        // Runs on 0x1 (details changed) or 0x4 (rebind all).
        if ((dirtyFlags & 0x5L) != 0) {



                    // read UserDetail
                    userDetail = mUserDetail;

                // With null details, all three strings stay null and the text views are given
                // null.
                if (userDetail != null) {
                    // read UserDetail.email
                    userDetailEmail = userDetail.getEmail();
                    // read UserDetail.lastName
                    userDetailLastName = userDetail.getLastName();
                    // read UserDetail.firstName
                    userDetailFirstName = userDetail.getFirstName();
                }
        }
        // Runs on 0x2 or 0x4. safeUnbox maps a null Boolean to false, so null counts as not
        // loading.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read isLoading
                    isLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read isLoading ? View.GONE : View.VISIBLE
                    isLoadingViewGONEViewVISIBLE = ((isLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read isLoading ? View.VISIBLE : View.GONE
                    isLoadingViewVISIBLEViewGONE = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setIsLoading(true) gives dirtyFlags 0x2, and 0x2 & 0x6 is nonzero. The back
        // button, all six text views and the three plain views go GONE and the ProgressBar
        // VISIBLE. Because 0x2 & 0x5 is zero, the text is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnBack.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mTextViewEmail.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mTextViewEmailPlaceholder.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mTextViewFName.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mTextViewFNamePlaceholder.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mTextViewLName.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mTextViewLNamePlaceholder.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mboundView10.setVisibility(isLoadingViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(isLoadingViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
        // Example: setUserDetail alone gives 0x1; 0x1 & 0x5 is nonzero, so the three texts are
        // reset. Because 0x1 & 0x6 is zero, visibility is kept.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextViewEmail, userDetailEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextViewFName, userDetailFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextViewLName, userDetailLastName);
        }
    }
    // dirty flag
    // 0x1L: UserDetail changed, 0x2L: isLoading changed, 0x4L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
