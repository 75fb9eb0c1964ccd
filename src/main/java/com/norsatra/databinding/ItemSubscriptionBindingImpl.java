/*
 * Fills one subscription row from a UserSubscriptions. setItemModel stores the model, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then reads five string properties once and passes
 * them to the text views and to BindingAdapterKt, where the status alone drives five calls. Views
 * are touched only in executeBindings, never in the setter.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatra.utils.BindingAdapterKt;

/**
 * Every slot is found by tag: 1 product name, 2 status badge and 3 its text, 4 amount, 5 the
 * next-bill row and 6 its date, 7 the canceled row and 8 its date, 9 the link label. The status
 * picks the badge colour, which date row shows, and the link's background and label. Dirty bits:
 * 0x1 itemModel, 0x2 full rebind.
 */
public class ItemSubscriptionBindingImpl extends ItemSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ItemSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9: the link label at 9 goes to the superclass, and the rest are kept
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Clearing every lookup tag, the link label's included, leaves each view's tag free for
        // other code.
        this.tvLinkLabel.setTag(null);
        setRootTag(root);
        // Marks a full rebind so that the row shows blank text even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 25: itemModel
        if (25 == variableId) {
            // Id 25 must carry a UserSubscriptions or the cast throws ClassCastException; other
            // ids return false.
            setItemModel((com.norsatra.sdk.user.repository.UserSubscriptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.norsatra.sdk.user.repository.UserSubscriptions ItemModel) {
        // The model is stored before the flag is raised, so a rebind that sees bit 0x1 also sees
        // the new model.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
            // Taking and zeroing the flags in one locked step means a model set during this pass
            // raises 0x1 again for the next one.
            mDirtyFlags = 0;
        }
        // Read once into a local so that every view in this pass comes from the same model, even
        // if the setter runs meanwhile.
        com.norsatra.sdk.user.repository.UserSubscriptions itemModel = mItemModel;
        java.lang.String itemModelProductName = null;
        java.lang.String itemModelStatus = null;
        java.lang.String itemModelRecurringAmount = null;
        java.lang.String itemModelNextBillDate = null;
        java.lang.String itemModelCanceledDate = null;

        // Either bit rebinds the whole row; there is no bit per property, so a new model reruns
        // all ten calls below.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all five strings stay null, so every text view gets null text and
            // each BindingAdapterKt call receives a null status.
            if (itemModel != null) {
                itemModelProductName = itemModel.getProductName();
                itemModelStatus = itemModel.getStatus();
                itemModelRecurringAmount = itemModel.getRecurringAmount();
                itemModelNextBillDate = itemModel.getNextBillDate();
                // Each getter is called once per pass, and the single status string is then reused
                // for the badge text and all five adapter calls.
                itemModelCanceledDate = itemModel.getCanceledDate();
            }

            TextViewBindingAdapter.setText(this.mboundView1, itemModelProductName);
            BindingAdapterKt.setBackgroundColor(this.mboundView2, itemModelStatus);
            TextViewBindingAdapter.setText(this.mboundView3, itemModelStatus);
            TextViewBindingAdapter.setText(this.mboundView4, itemModelRecurringAmount);
            BindingAdapterKt.setVisibilityState(this.mboundView5, itemModelStatus);
            TextViewBindingAdapter.setText(this.mboundView6, itemModelNextBillDate);
            // Both date rows receive the status, so which of them shows is decided in the
            // adapters, not here.
            BindingAdapterKt.setCancelDateVisibility(this.mboundView7, itemModelStatus);
            TextViewBindingAdapter.setText(this.mboundView8, itemModelCanceledDate);
            BindingAdapterKt.setLinkBg(this.tvLinkLabel, itemModelStatus);
            // setLinkBg and then setlabel act on the same link label, both keyed on the same
            // status.
            BindingAdapterKt.setlabel(this.tvLinkLabel, itemModelStatus);
        }
    }
    // dirty flag
    // 0x1L: itemModel changed, 0x2L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
