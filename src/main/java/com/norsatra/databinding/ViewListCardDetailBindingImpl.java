/*
 * Connects a detail-card layout of 24 views to three bindable values (a title, a description and a
 * loading flag) and pushes them onto the views. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. Bit 0x8 stands for a full refresh,
 * so the constructor's invalidateAll makes the first pass write every bound view. The loading flag
 * switches between the card content and a progress bar, while title and description go straight
 * into text views.
 */
package com.norsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatra.R;

public class ViewListCardDetailBindingImpl extends ViewListCardDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slots in the bindings array for slots 5 to 23; slots 0 to
        // 4, which are not listed, hold the root and the four views this binding writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_duration, 5);
        sViewsWithIds.put(R.id.rating_section, 6);
        sViewsWithIds.put(R.id.rating_star, 7);
        sViewsWithIds.put(R.id.rating_value, 8);
        sViewsWithIds.put(R.id.rating_count, 9);
        sViewsWithIds.put(R.id.rating_expand, 10);
        sViewsWithIds.put(R.id.view_offline_toggle, 11);
        sViewsWithIds.put(R.id.view_favorite_toggle, 12);
        sViewsWithIds.put(R.id.view_playlist_toggle, 13);
        sViewsWithIds.put(R.id.ratings_layout, 14);
        sViewsWithIds.put(R.id.simpleRatingBar, 15);
        sViewsWithIds.put(R.id.rating_des_left, 16);
        sViewsWithIds.put(R.id.clear_rating, 17);
        sViewsWithIds.put(R.id.rating_feedback, 18);
        sViewsWithIds.put(R.id.rating_optional_des, 19);
        sViewsWithIds.put(R.id.rating_feedback_text, 20);
        sViewsWithIds.put(R.id.cancel_rating, 21);
        sViewsWithIds.put(R.id.submit_rating, 22);
        sViewsWithIds.put(R.id.related_media_divider, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public ViewListCardDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 24-entry array, one slot per view index from 0 to 23, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewListCardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the parameter order of the base constructor; a wrong index
        // would either fail the cast or wire a field to the wrong view. The 0 is the count of
        // observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (com.norsatra.view.ExpandableTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[23]
            , (android.widget.RatingBar) bindings[15]
            , (android.widget.Button) bindings[22]
            , (com.norsatra.view.FavoriteToggleView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (com.norsatra.view.PlaylistToggleView) bindings[13]
            );
        // Tags on the five views this binding writes to are reset to null once the views are held
        // in fields.
        this.container.setTag(null);
        this.itemDescription.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        // Marks the root view with this binding, then forces a first full pass; until that call
        // mDirtyFlags starts with every bit set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only the full-refresh bit 0x8, which every
                // mask tested in executeBindings includes.
                mDirtyFlags = 0x8L;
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
        if (5 == variableId) {
            setDescription((String) variable);
        }
        else if (16 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (34 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        // The lock guards only the flag word; the field write above happens outside it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the dirty bits and clears them under the lock, so a setter that runs
        // during this pass sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = mDescription;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.String title = mTitle;
        int isLoadingViewINVISIBLEViewVISIBLE = 0;
        int isLoadingViewGONEViewVISIBLE = 0;

        // Mask 0xa is the isLoading bit plus the full-refresh bit. safeUnbox turns a null Boolean
        // into false, so an unset flag shows the content. Example: isLoading true gives the
        // container INVISIBLE, which keeps its space in the layout, and the progress bar VISIBLE;
        // false or null gives VISIBLE and GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            // read isLoading
            boolean isLoadingJavaLangBooleanFalse = false;
            // read isLoading
            isLoadingJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
        if((dirtyFlags & 0xaL) != 0) {
            if(isLoadingJavaLangBooleanFalse) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }


                // read isLoading ? View.INVISIBLE : View.VISIBLE
                isLoadingViewINVISIBLEViewVISIBLE = ((isLoadingJavaLangBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewGONEViewVISIBLE = ((isLoadingJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xaL) != 0) {

            this.container.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.mboundView4.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
        // 0x9 is the description bit plus full refresh and 0xc below is the title bit plus full
        // refresh, so changing only the title leaves the description view untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescription, description);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): description
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): isLoading ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isLoading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isLoading ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): isLoading ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
