/*
 * Concrete binding for the live player control layout that keeps no view references and binds no
 * data. mapBindings fills a one-slot array with no included layouts and no id map, and the
 * constructor then tags the root with this binding and schedules an empty rebind that only clears
 * the dirty flag.
 */
package com.norsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Root-only binding: the root is the one slot, and there is nothing to bind.
 */
public class ExoLiveStreamPlaybackControlViewBindingImpl extends ExoLiveStreamPlaybackControlViewBinding {

    public ExoLiveStreamPlaybackControlViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 is slot 0, the root; the two nulls mean no included layouts and no views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ExoLiveStreamPlaybackControlViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // After the root's plain tag is cleared, setRootTag links the root to this binding so it
        // can be looked up from the view.
        setRootTag(root);
        // Leaves the binding pending until the first, empty, executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // There are no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is ending the pending state that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
