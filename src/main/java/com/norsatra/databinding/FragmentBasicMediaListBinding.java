/*
 * Abstract binding for the fragment_basic_media_list layout. It holds typed references to an
 * empty-state image, an empty-state message and the list, plus two nullable Boolean variables,
 * isEmpty and isLoading, which a subclass turns into view visibility. Every inflate and bind
 * factory ends in a ViewDataBinding helper called with this layout's id. The overloads that take
 * no component fill in DataBindingUtil's default component. The setters are abstract so the
 * concrete class can mark its dirty state and schedule a rebind, while the getters only return the
 * stored fields.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.R;

@SuppressWarnings("unchecked")
public abstract class FragmentBasicMediaListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImageview;

  @NonNull
  public final TextView emptyMessageTextview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null is allowed here; the concrete class unboxes it with safeUnbox, which treats null as
   * false, so an unset flag counts as not empty.
   */
  @Bindable
  protected Boolean mIsEmpty;

  @Bindable
  protected Boolean mIsLoading;

  /**
   * The three views come from the subclass's mapped view array, and _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentBasicMediaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImageview, TextView emptyMessageTextview, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImageview = emptyImageview;
    this.emptyMessageTextview = emptyMessageTextview;
    this.recyclerView = recyclerView;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentBasicMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; root and attachToRoot
    // have the same meaning as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBasicMediaListBinding>inflateInternal(inflater, R.layout.fragment_basic_media_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBasicMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentBasicMediaListBinding>inflateInternal(inflater, R.layout.fragment_basic_media_list, null, false, component);
  }

  @NonNull
  public static FragmentBasicMediaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicMediaListBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited ViewDataBinding.bind with this layout id; the cast assumes the view was
    // inflated from fragment_basic_media_list.
    return (FragmentBasicMediaListBinding)bind(component, view, R.layout.fragment_basic_media_list);
  }
}
