/*
 * Implements the product card binding. The constructor finds the card's views through mapBindings,
 * clears their binding tags and requests a first full binding pass. setProduct stores the product,
 * sets dirty bit 0x1 and schedules a rebind. executeBindings then reads the title, lock state, new
 * flag and favourite state, and writes the title and three visibilities. mDirtyFlags, guarded by
 * synchronized(this), is shared between the setter and the pass; the mask 0x3 covers the product
 * bit and the full-refresh bit 0x2.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatra.R;
import com.norsatra.home.view.custom.FavoriteCardFlagView;
import com.norsatra.home.view.custom.NewCardFlagView;
import com.norsatra.home.view.custom.NumberOfItemsView;
import com.norsatra.sdk.product.entity.Product;

public class ViewListCardVerticalProductBindingImpl extends ViewListCardVerticalProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 5 to 9 of the bindings array hold views found by id; slots 0 to 4 hold the root and
     * the views carrying binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.cover_image, 6);
        sViewsWithIds.put(R.id.imageViewIcLock, 7);
        sViewsWithIds.put(R.id.description_container, 8);
        sViewsWithIds.put(R.id.number_of_items_view, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Container at slot 1 whose visibility follows the product's lock state. It is kept privately
     * because it is not one of the public view fields.
     */
    @NonNull
    private final LinearLayout mboundView1;

    public ViewListCardVerticalProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array from the root's hierarchy before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewListCardVerticalProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[5]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (FavoriteCardFlagView) bindings[2]
            , (ImageView) bindings[7]
            , (NewCardFlagView) bindings[3]
            , (NumberOfItemsView) bindings[9]
            , (TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.favoriteCardFlag.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newCardFlag.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view, even while mProduct is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, tested together with the product bit 0x1 through
                // the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change still has to be written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the product variable id and returns false for any other. A non-null value that
     * is not a Product makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the generated variable id of "product"
        if (29 == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable Product product) {
        this.mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change before the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a setProduct that runs during the pass
        // from being dropped; its bit lands in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int productFavoriteViewVISIBLEViewGONE = 0;
        java.lang.Boolean productIslocked = null;
        boolean productIslockedBoolean = false;
        boolean productFavoriteBoolean = false;
        boolean productIsNew = false;
        Product product = mProduct;
        int mboundView1ViewVISIBLEViewGONE = 0;
        java.lang.String productTitle = null;
        int newCardFlagViewVISIBLEViewGONE = 0;
        java.lang.Boolean productFavorite = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product every read keeps its default: a null title, null lock and
                // favourite values, and isNew false. All three flag views then end up GONE.
                if (product != null) {
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.islocked
                    productIslocked = product.getIslocked();
                    // read product.isNew()
                    productIsNew = product.isNew();
                    // read product.Favorite
                    productFavorite = product.getFavorite();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(productIsNew) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read product.islocked.booleanValue()
                productIslockedBoolean = ViewDataBinding.safeUnbox(productIslocked);


                // read product.isNew() ? View.VISIBLE : View.GONE
                newCardFlagViewVISIBLEViewGONE = ((productIsNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read product.Favorite.booleanValue()
                productFavoriteBoolean = ViewDataBinding.safeUnbox(productFavorite);
            // safeUnbox above turned a null islocked or Favorite into false, so an unknown state
            // hides the lock container or the favourite flag.
            if((dirtyFlags & 0x3L) != 0) {
                if(productIslockedBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(productFavoriteBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read product.islocked.booleanValue() ? View.VISIBLE : View.GONE
                mboundView1ViewVISIBLEViewGONE = ((productIslockedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read product.Favorite.booleanValue() ? View.VISIBLE : View.GONE
                productFavoriteViewVISIBLEViewGONE = ((productFavoriteBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a product with islocked TRUE, Favorite null and isNew() true shows the lock
        // container and the new flag and hides the favourite flag.
        if ((dirtyFlags & 0x3L) != 0) {

            this.favoriteCardFlag.setVisibility(productFavoriteViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(mboundView1ViewVISIBLEViewGONE);
            this.newCardFlag.setVisibility(newCardFlagViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.title, productTitle);
        }
    }

    /**
     * No observable fields are registered, since the local field count is 0, so no field change
     * ever starts a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
