/*
 * Applies a SettingsModel to a preference row. When the model's value string is present, the row's
 * root LinearLayout is shown and the TextView displays the value; otherwise the row is hidden and
 * the text is emptied. setItemModel stores the model, sets dirty bit 0x1 and requests a rebind,
 * and invalidateAll sets bit 0x2. executeBindings consumes both bits under the object's lock. The
 * arrow ImageView has no binding and is only exposed as a field.
 */
package com.norsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

public class PreferenceItemBindingImpl extends PreferenceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The arrow has no binding expression, so mapBindings finds it by id and puts it in slot
        // 2. The other views are found by tag: slot 0 holds the root LinearLayout and slot 1 the
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_right_arrow, 2);
    }

    public PreferenceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PreferenceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Only the tag-located views have their tags reset; the arrow, located by id, is left as
        // it is.
        this.llMain.setTag(null);
        this.prefTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 25 matches the id that setItemModel passes to notifyPropertyChanged.
        if (25 == variableId) {
            setItemModel((com.norsatra.settings.model.SettingsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(@Nullable com.norsatra.settings.model.SettingsModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
        int preferenceValueJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String preferenceValue = null;
        java.lang.String preferenceValueJavaLangObjectNullPreferenceValue = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norsatra.settings.model.SettingsModel itemModel = mItemModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (itemModel != null) {
                // read itemModel.getValue()
                preferenceValue = itemModel.getValue();
            }

            // read preferenceValue != null ? View.VISIBLE : View.GONE
            preferenceValueJavaLangObjectNullViewVISIBLEViewGONE = ((preferenceValue != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read preferenceValue != null ? preferenceValue : ""
            preferenceValueJavaLangObjectNullPreferenceValue = ((preferenceValue != null) ? (preferenceValue) : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // llMain is the root view, so GONE hides the whole row and not only its text.
            this.llMain.setVisibility(preferenceValueJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prefTextView, preferenceValueJavaLangObjectNullPreferenceValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
