/*
 * Pushes a stream row's item and live flag into the row's views. Each setter stores its value,
 * sets a dirty bit under the object lock and asks for a rebind. executeBindings later takes and
 * clears the bits and writes only the views whose inputs changed: item drives the image and three
 * texts, and isLive drives the live tag. invalidateAll sets a separate bit that both checks
 * accept, so a full refresh redraws everything.
 */
package com.norsatra.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.BR;

/**
 * item fills the image (slot 1), title (3), instructor (4) and schedule info (5); isLive shows the live
 * tag (slot 2).
 */
public class ListItemMyStreamBindingImpl extends ListItemMyStreamBinding {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ListItemMyStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and collects six views into an array indexed by
        // slot; no ids are listed, so every slot comes from a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemMyStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norsatra.live.view.LiveInTagView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each view's tag removes the binding marker used during lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.liveTagView.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The first bind is only scheduled here; the views stay blank until executeBindings runs,
        // or until executePendingBindings forces it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit: 0x4 & 0x5 and 0x4 & 0x6 are both nonzero, so the
                // next pass sets every view.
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
        // Routes a value by its BR id, as a generic adapter would; an unknown id returns false and
        // changes nothing, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.norsatra.live.mystreams.list.MyLiveStreamListItem) variable);
        }
        else if (BR.isLive == variableId) {
            setIsLive((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.norsatra.live.mystreams.list.MyLiveStreamListItem Item) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x1
        // also sees the new item; listeners are notified before the rebind is scheduled.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setIsLive(@Nullable java.lang.Boolean IsLive) {
        this.mIsLive = IsLive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLive);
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
            // Copying and zeroing the bits under the lock means a setter that runs during this
            // pass sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norsatra.live.mystreams.list.MyLiveStreamListItem item = mItem;
        java.lang.Boolean isLive = mIsLive;
        // Example: after only setItem the bits are 0x1; 0x1 & 0x5 is nonzero, so the image and
        // texts update, while 0x1 & 0x6 is zero, so the live tag is left as it is. A null item
        // clears all three texts and passes a null image.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String image = item != null ? item.getImage() : null;
            com.norsatra.live.utils.BindingAdapterKt.setImage(this.mboundView1, image);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, item != null ? item.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, item != null ? item.getInstructorName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, item != null ? item.getOtherInfo() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null flag into false, so an unset isLive hides the tag with GONE,
            // which also frees its space.
            this.liveTagView.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(isLive) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    // 0x1L: item, 0x2L: isLive, 0x4L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
