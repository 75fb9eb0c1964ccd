/*
 * Declares the view fields and a bindable view-model slot for the my-streams layout, plus static
 * factories that create the binding. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Every path ends in
 * inflateInternal or bind with R.layout.fragment_live_my_streams. The concrete subclass supplies
 * setViewModel and decides how the model reaches the views.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.live.R;
import com.norsatra.live.mystreams.viewmodel.LiveMyStreamsViewModel;

public abstract class FragmentLiveMyStreamsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final AppCompatTextView mTextViewInfoMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveMyStreamsViewModel mViewModel;

  /**
   * Receives views that a subclass has already located. The local field count tells the base class
   * how many observables the subclass may register.
   */
  protected FragmentLiveMyStreamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar mProgressBar, AppCompatTextView mTextViewInfoMessage,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mProgressBar = mProgressBar;
    this.mTextViewInfoMessage = mTextViewInfoMessage;
    this.recyclerView = recyclerView;
  }

  /**
   * The concrete binding implements this by storing mViewModel and scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable LiveMyStreamsViewModel viewModel);

  @Nullable
  public LiveMyStreamsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the new view and the
   * caller adds it later.
   */
  @NonNull
  public static FragmentLiveMyStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveMyStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to inflateInternal together with this layout's id.
    return ViewDataBinding.<FragmentLiveMyStreamsBinding>inflateInternal(inflater, R.layout.fragment_live_my_streams, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveMyStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveMyStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached anywhere and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentLiveMyStreamsBinding>inflateInternal(inflater, R.layout.fragment_live_my_streams, null, false, component);
  }

  @NonNull
  public static FragmentLiveMyStreamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveMyStreamsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveMyStreamsBinding)bind(component, view, R.layout.fragment_live_my_streams);
  }
}
