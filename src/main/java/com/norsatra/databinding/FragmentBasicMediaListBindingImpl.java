/*
 * Turns isEmpty and isLoading into the visibility of a progress bar, an empty-state container and
 * the list for fragment_basic_media_list. Each setter stores its value, ORs a bit into mDirtyFlags
 * under the object lock, notifies property observers and requests a rebind. executeBindings later
 * takes and clears those bits in one locked step and updates only the views whose inputs changed.
 * Bit 0x1 marks isEmpty, 0x2 marks isLoading and 0x4 marks a full invalidation, so masks 0x5, 0x6
 * and 0x7 select the views that depend on isEmpty, on isLoading, or on both.
 */
package com.norsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

public class FragmentBasicMediaListBindingImpl extends FragmentBasicMediaListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two empty-state views are looked up by id, at slots 4 and 5; mapBindings fills
        // slots 0 to 3 from the layout's other views, and the constructor then clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_imageview, 4);
        sViewsWithIds.put(R.id.empty_message_textview, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentBasicMediaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the list, 2 the progress bar, 3 the container, and 4 and 5
        // the empty-state views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBasicMediaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // invalidateAll below replaces this with 0x4, which every view mask includes, so the first
        // binding pass sets all three visibilities.
        this.mDirtyFlags = -1;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sets neither variable bit but falls inside masks 0x5, 0x6 and 0x7, so a full
                // invalidation still refreshes every view.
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
        // Any id other than 14 or 16 returns false, telling the caller this layout has no such
        // variable; a non-Boolean value for a known id fails in the cast.
        boolean variableSet = true;
        // 14: isEmpty, 16: isLoading
        if (14 == variableId) {
            setIsEmpty((Boolean) variable);
        }
        else if (16 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field after taking the bits.
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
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
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // leaves a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals are read once so that the whole pass works from one snapshot; null values are
        // unboxed as false below.
        java.lang.Boolean isEmpty = mIsEmpty;
        java.lang.Boolean isLoading = mIsLoading;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewVISIBLEViewGONE = 0;
        int isLoadingViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoading = false;
        boolean isLoadingOrEmpty = false;
        int isEmptyInt8IsLoadingViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                    androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsEmpty) {
                            // Bits above 0x4 live only in this local copy; 0x10 and 0x8 record
                            // which branch isEmpty took and are not read again.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading)
                    androidxDatabindingViewDataBindingSafeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsLoading) {
                            // 0x20 records that isLoading is false, and the 0x20 block further
                            // down depends on it.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0x100 and 0x80 record the branch taken for the progress-bar expression and are
                // not read later.
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                if((dirtyFlags & 0x6L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading) ? View.VISIBLE : View.GONE
                    isLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Re-reads isEmpty when loading is false, because if only isLoading changed (flags 0x2)
        // the 0x5 block was skipped and the unboxed isEmpty would still hold its false default.
        // For example, with isEmpty true and isLoading newly set to false, the list would
        // otherwise turn VISIBLE instead of GONE. When loading is true the value is not needed,
        // since the expression below yields true either way.
        if ((dirtyFlags & 0x20L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: isLoading false and isEmpty true give isLoadingOrEmpty true, so the list is
        // GONE; both false make it VISIBLE, and isLoading true hides it whatever isEmpty holds.
        if ((dirtyFlags & 0x7L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading) ? true : androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                isLoadingOrEmpty = ((androidxDatabindingViewDataBindingSafeUnboxIsLoading) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxIsEmpty));
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingOrEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // the list is hidden while loading or when it is empty
                isEmptyInt8IsLoadingViewGONEViewVISIBLE = ((isLoadingOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The progress bar is VISIBLE only when isLoading unboxes to true; null or false hides
            // it.
            this.mboundView2.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The empty-state container is shown only when isEmpty is true, independent of
            // loading.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.recyclerView.setVisibility(isEmptyInt8IsLoadingViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
