/*
 * Connects a LiveMyStreamsViewModel's loading LiveData to the visibility of a progress bar and a
 * list. While loading, the progress bar shows and the list is GONE; otherwise the reverse.
 * setViewModel sets bit 0x2, a change in the observed LiveData sets bit 0x1 through onFieldChange,
 * and invalidateAll sets 0x4. executeBindings takes and clears these bits, moves the field-0
 * registration to the current LiveData and writes both visibilities. Bits 0x8 to 0x40 are set only
 * on the local copy, to record branch choices.
 */
package com.norsatra.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.BR;
import com.norsatra.live.R;

public class FragmentLiveMyStreamsBindingImpl extends FragmentLiveMyStreamsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the info message is found by id, in slot 3. Slots 1 and 2 are the views with bindings,
    // and slot 0 is the root.
    sViewsWithIds.put(R.id.mTextViewInfoMessage, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

  public FragmentLiveMyStreamsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 4 slots: root, progress bar, list and info message.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentLiveMyStreamsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observable slot 0 for the LiveData returned by
    // viewModel.isLoading().
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mProgressBar.setTag(null);
    this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootConstraintLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-refresh bit 0x4, which falls inside the 0x7 mask that executeBindings
      // checks.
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.norsatra.live.mystreams.viewmodel.LiveMyStreamsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.norsatra.live.mystreams.viewmodel.LiveMyStreamsViewModel ViewModel) {
    // Replacing the model sets 0x2. The next pass then asks the new model for its LiveData and
    // moves the registration to it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the only registered observable, so any other id returns false and schedules
    // nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading,
      int fieldId) {
    // Only a whole-value notification (BR._all) sets the bit. Returning true is what lets the base
    // class schedule a rebind for this change.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
    com.norsatra.live.mystreams.viewmodel.LiveMyStreamsViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelIsLoadingGetValue = null;
    boolean viewModelIsLoadingUnbox = false;
    int viewModelIsLoadingViewVisibleViewGone = 0;
    int viewModelIsLoadingViewGoneViewVisible = 0;

    // 0x7 covers all three input bits, so any change recomputes the whole chain from the model
    // down to both visibilities.
    if ((dirtyFlags & 0x7L) != 0) {

              // read viewModel.isLoading()
              if (viewModel != null) {

                viewModelIsLoading = viewModel.isLoading();
              }
              // Runs even when the model or its LiveData is null; a null argument removes the
              // earlier registration. A non-null LiveData is observed, and its later changes
              // arrive at onFieldChange as local field 0.
              updateLiveDataRegistration(0, viewModelIsLoading);


              // read viewModel.isLoading().getValue()
              if (viewModelIsLoading != null) {

                viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
              }
              // safeUnbox turns a missing model, a missing LiveData or an unset value into false,
              // so in those cases the list shows and the progress bar hides.
              viewModelIsLoadingUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
        if((dirtyFlags & 0x7L) != 0) {
          // Sets branch bits only; the two visibilities are chosen directly below. For example, a
          // value of true sets 0x10 and 0x40 and gives progress VISIBLE and list GONE.
          if(viewModelIsLoadingUnbox) {
                  dirtyFlags |= 0x10L;
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x8L;
                  dirtyFlags |= 0x20L;
          }
        }


              // read viewModel.isLoading().getValue() ? View.VISIBLE : View.GONE
              viewModelIsLoadingViewVisibleViewGone = viewModelIsLoadingUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
              // read viewModel.isLoading().getValue() ? View.GONE : View.VISIBLE
              viewModelIsLoadingViewGoneViewVisible = viewModelIsLoadingUnbox ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // Both views are written together from opposite values, so exactly one of them is visible
    // after each pass.
    if ((dirtyFlags & 0x7L) != 0) {

      this.mProgressBar.setVisibility(viewModelIsLoadingViewVisibleViewGone);
      this.recyclerView.setVisibility(viewModelIsLoadingViewGoneViewVisible);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading()
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.isLoading().getValue() ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewModel.isLoading().getValue() ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.isLoading().getValue() ? View.GONE : View.VISIBLE
      flag 6 (0x40L): viewModel.isLoading().getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
