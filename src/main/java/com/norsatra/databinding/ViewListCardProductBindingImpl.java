/*
 * Binds one product card. The constructor maps ten views into slots, passes eight to the
 * superclass and keeps the root RelativeLayout and a LinearLayout used as the lock indicator, then
 * schedules a full bind. setProduct sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags.
 * executeBindings snapshots and clears them, and when either is set it rewrites the title and the
 * visibility of the new flag, the favorite flag and the lock layout.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.product.entity.Product;

public class ViewListCardProductBindingImpl extends ViewListCardProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map the card, cover, lock icon, description container and item counter to slots 5 to
        // 9; mapBindings fills slots 0 to 4 from the other bound views.
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.cover_image, 6);
        sViewsWithIds.put(R.id.imageViewIcLock, 7);
        sViewsWithIds.put(R.id.description_container, 8);
        sViewsWithIds.put(R.id.number_of_items_view, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The LinearLayout from slot 1, whose visibility follows the product's lock state.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewListCardProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the slot array, covering indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewListCardProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.norsatra.home.view.custom.FavoriteCardFlagView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.norsatra.home.view.custom.NewCardFlagView) bindings[3]
            , (com.norsatra.home.view.custom.NumberOfItemsView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // After mapping, the bound views' tags are cleared so none is left on them.
        this.favoriteCardFlag.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newCardFlag.setTag(null);
        this.title.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll makes the first pass
        // fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale; executeBindings tests mask 0x3, so a full
                // invalidation updates the same views a product change does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setProduct call whose change has
            // not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is handled, the same id setProduct notifies; any other id returns false, and
        // a non-Product object fails the cast.
        if (29 == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable Product Product) {
        // Stores the product, marks bit 0x1 and schedules a later executeBindings, so several
        // calls made before that pass collapse into one update.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setProduct call made during
            // this pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.norsatra.sdk.product.entity.Product product = mProduct;
        int favoriteCardFlagVisibility = 0;
        int lockInfoVisibility = 0;
        int newCardFlagVisibility = 0;
        boolean isNew = false;
        java.lang.Boolean islocked = null;
        java.lang.Boolean favorite = null;
        boolean isLocked = false;
        boolean isFavorite = false;
        java.lang.String productTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null product nothing is read: the title stays null and the new, lock and
                // favorite states stay false, so all three indicators end up GONE.
                if(product != null) {
                    // read product.getTitle()
                    productTitle = product.getTitle();
                    // read product.getIslocked()
                    islocked = product.getIslocked();
                    // read product.isNew()
                    isNew = product.isNew();
                    // read product.getFavorite()
                    favorite = product.getFavorite();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isNew) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // safeUnbox turns a null Boolean from the entity into false, so an unknown lock or
                // favorite state hides its view.
                isLocked = safeUnbox(islocked);
                newCardFlagVisibility = isNew ? android.view.View.VISIBLE : android.view.View.GONE;
                isFavorite = safeUnbox(favorite);
            if((dirtyFlags & 0x3L) != 0) {
                if(isLocked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isFavorite) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: a locked, non-favorite, new product shows the lock layout and the new
                // flag and hides the favorite flag; GONE frees the space of each hidden view.
                lockInfoVisibility = isLocked ? android.view.View.VISIBLE : android.view.View.GONE;
                favoriteCardFlagVisibility = isFavorite ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only the title and three visibilities are written; the cover image, lock icon and item
        // counter are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            this.favoriteCardFlag.setVisibility(favoriteCardFlagVisibility);
            this.mboundView1.setVisibility(lockInfoVisibility);
            this.newCardFlag.setVisibility(newCardFlagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, productTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so every call reports no change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
