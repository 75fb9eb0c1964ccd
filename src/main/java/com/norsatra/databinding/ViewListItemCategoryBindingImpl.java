/*
 * Binds one category row. Its only variable, category, sets dirty bit 0x1 and requests a rebind,
 * and executeBindings writes the category name into the title TextView when that bit or the
 * full-rebind bit 0x2 is set. The constructor maps six slots: the root FrameLayout at 0 and the
 * title at 1 by layout tag, and the card, cover image, description container and divider at 2 to 5
 * by id. It hands these views to the base class and then marks a full rebind.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatra.R;
import com.norsatra.sdk.category.Category;

/**
 * Dirty bits: 0x1 category, 0x2 full rebind. The title shows the category name; a null category
 * clears it.
 */
public class ViewListItemCategoryBindingImpl extends ViewListItemCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are reached through these ids. They carry no binding expressions, so their
        // tags are not cleared below.
        sViewsWithIds.put(R.id.card_view_categories, 2);
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.description_container, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewListItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewListItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes card, cover image, description container, divider and title
        // in that order; the casts rely on those view types in the layout.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the title had layout tags to clear.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so the first pass writes the title even before
                // a category is set.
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
        // 2: category
        if (2 == variableId) {
            // Id 2 is category. Other ids return false, and a value that is not a Category fails
            // the cast.
            setCategory((Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 2 as changed before requesting the rebind that updates the title.
        notifyPropertyChanged(2);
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
        // Read after the flags are cleared, so a category set during the pass is written now and
        // again on the next pass.
        Category category = mCategory;
        // Stays null when category is null, so the title is given null text.
        String categoryName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // category.name
            if (category != null) {
                categoryName = category.getName();
            }
            // A pass with neither bit set leaves the title unchanged.
            TextViewBindingAdapter.setText(this.title, categoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
