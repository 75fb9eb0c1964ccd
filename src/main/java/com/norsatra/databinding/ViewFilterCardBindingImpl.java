/*
 * Applies a Filter and a category-mode flag to a filter card. The title shows the filter's name,
 * and the selection indicator is shown or hidden based on one of two selection properties of the
 * filter. setIsCategoryfilter sets dirty bit 0x1, setFilter sets bit 0x2 and invalidateAll sets
 * bit 0x4, and each then requests a rebind. executeBindings copies and clears these bits under the
 * object's lock. It then recomputes the indicator when any bit is set, and the title only when the
 * filter changed or a full rebind is pending.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.filters.entity.Filter;

public class ViewFilterCardBindingImpl extends ViewFilterCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterCard, 3);
        // The card and image have no binding expression, so they are found by id and go into slots
        // 3 and 4. The title TextView and the indicator are found by tag and go into slots 1 and
        // 2, and the RelativeLayout root takes slot 0.
        sViewsWithIds.put(R.id.imageView, 4);
    }

    private final android.widget.RelativeLayout mboundView0;

    public ViewFilterCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewFilterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-located views have their tags reset; the card and image were found by id.
        this.selectedIndicator.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 and 6 are the ids that the two setters report through notifyPropertyChanged; any other
        // id is reported as not handled.
        if (9 == variableId) {
            setIsCategoryfilter((java.lang.Boolean) variable);
        } else if (6 == variableId) {
            setFilter((com.norsatra.sdk.filters.entity.Filter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsCategoryfilter(@Nullable Boolean IsCategoryfilter) {
        this.mIsCategoryfilter = IsCategoryfilter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setFilter(@Nullable Filter Filter) {
        this.mFilter = Filter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int isCategoryfilterSelectedIndicatorVISIBLEViewGONE = 0;
        int filterIsCategoryFilterSelectedSelectedIndicatorVISIBLEViewGONE = 0;
        int filterSelectedSelectedIndicatorVISIBLEViewGONE = 0;
        boolean isCategoryfilterUnbox = false;
        boolean filterIsCategoryFilterSelected = false;
        java.lang.Boolean filterIsSelected = null;
        java.lang.String filterName = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCategoryfilter = mIsCategoryfilter;
        com.norsatra.sdk.filters.entity.Filter filter = mFilter;

        if ((dirtyFlags & 0x7L) != 0) {
            // read ViewDataBinding.safeUnbox(isCategoryfilter)
            isCategoryfilterUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isCategoryfilter);
            if (isCategoryfilterUnbox) {
                if (filter != null) {
                    // read filter.isCategoryFilterSelected()
                    filterIsCategoryFilterSelected = filter.isCategoryFilterSelected();
                }

                // read filter.isCategoryFilterSelected() ? View.VISIBLE : View.GONE
                filterIsCategoryFilterSelectedSelectedIndicatorVISIBLEViewGONE = ((filterIsCategoryFilterSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                if (filter != null) {
                    // read filter.isSelected()
                    filterIsSelected = filter.isSelected();
                }

                // read ViewDataBinding.safeUnbox(filter.isSelected()) ? View.VISIBLE : View.GONE
                filterSelectedSelectedIndicatorVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(filterIsSelected)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // read isCategoryfilter ? (filter.isCategoryFilterSelected() ? View.VISIBLE : View.GONE) : (filter.isSelected() ? View.VISIBLE : View.GONE)
            isCategoryfilterSelectedIndicatorVISIBLEViewGONE = ((isCategoryfilterUnbox) ? (filterIsCategoryFilterSelectedSelectedIndicatorVISIBLEViewGONE) : (filterSelectedSelectedIndicatorVISIBLEViewGONE));
        }
        // The mask 0x6 leaves out bit 0x1 because the name depends only on the filter. Example:
        // pending flags 0x1 give 0x1 & 0x6 = 0, so only the indicator updates and the title is not
        // touched.
        if ((dirtyFlags & 0x6L) != 0) {

            if (filter != null) {
                // read filter.getName()
                filterName = filter.getName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.selectedIndicator.setVisibility(isCategoryfilterSelectedIndicatorVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no filter, filterName stays null and the title receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, filterName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
