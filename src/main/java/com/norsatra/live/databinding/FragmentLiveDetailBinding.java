/*
 * Holds typed references to the fourteen views of the fragment_live_detail layout and the three
 * bindable values it shows: the LiveDetailModel, a loading flag and a flag for the bottom views.
 * The protected constructor receives the views from a concrete subclass and keeps them in final
 * fields. The setters for the three values are abstract, so how a value reaches the views is
 * decided by that subclass. The getters here just return the protected fields. Inflate and bind
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to
 * deprecated twins, which pass R.layout.fragment_live_detail to ViewDataBinding.
 */
package com.norsatra.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.norsatra.live.R;
import com.norsatra.live.livestreamdetail.viewmodel.LiveDetailModel;
import com.norsatra.live.view.LiveInTagView;

/**
 * Binding for fragment_live_detail. The variables are the detail model, the loading flag and the
 * visibility of the sign-up views at the bottom.
 */
public abstract class FragmentLiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoogleCalendar;

  @NonNull
  public final Button btnYouAreIn;

  @NonNull
  public final TextView instructorName;

  @NonNull
  public final TextView liveStreamDescription;

  @NonNull
  public final ProgressBar mProgressBar;

  /**
   * A FragmentContainerView, so this slot holds a child fragment rather than plain views.
   */
  @NonNull
  public final FragmentContainerView playerContainer;

  @NonNull
  public final TextView signUpCountAndStartDateInfo;

  @NonNull
  public final ImageView streamImage;

  @NonNull
  public final LiveInTagView streamStatus;

  @NonNull
  public final TextView textAddClass;

  @NonNull
  public final TextView textClickToCancel;

  @NonNull
  public final TextView textLiveStream;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTop;

  @Bindable
  protected LiveDetailModel mLiveStreamDetail;

  /**
   * A Boolean rather than boolean, so it can be null as well as true or false; the getter returns
   * that null unchanged.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Also a nullable Boolean, left null by the base constructor like the other two values.
   */
  @Bindable
  protected Boolean mBottomViewVisibility;

  /**
   * Each argument goes into the field of the same name. Many parameters share the type TextView,
   * so the order of arguments is the only thing tying each view to its field.
   */
  protected FragmentLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnGoogleCalendar, Button btnYouAreIn, TextView instructorName, TextView liveStreamDescription, ProgressBar mProgressBar, FragmentContainerView playerContainer, TextView signUpCountAndStartDateInfo, ImageView streamImage, LiveInTagView streamStatus, TextView textAddClass, TextView textClickToCancel, TextView textLiveStream, TextView textTitle, TextView textTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoogleCalendar = btnGoogleCalendar;
    this.btnYouAreIn = btnYouAreIn;
    this.instructorName = instructorName;
    this.liveStreamDescription = liveStreamDescription;
    this.mProgressBar = mProgressBar;
    this.playerContainer = playerContainer;
    this.signUpCountAndStartDateInfo = signUpCountAndStartDateInfo;
    this.streamImage = streamImage;
    this.streamStatus = streamStatus;
    this.textAddClass = textAddClass;
    this.textClickToCancel = textClickToCancel;
    this.textLiveStream = textLiveStream;
    this.textTitle = textTitle;
    this.textTop = textTop;
  }

  public abstract void setLiveStreamDetail(@Nullable LiveDetailModel liveStreamDetail);

  @Nullable
  public LiveDetailModel getLiveStreamDetail() {
    // Returns the stored reference directly, or null if nothing has been set.
    return mLiveStreamDetail;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setBottomViewVisibility(@Nullable Boolean bottomViewVisibility);

  @Nullable
  public Boolean getBottomViewVisibility() {
    return mBottomViewVisibility;
  }

  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil; attachToRoot decides whether the
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveDetailBinding>inflateInternal(inflater, R.layout.fragment_live_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentLiveDetailBinding>inflateInternal(inflater, R.layout.fragment_live_detail, null, false, component);
  }

  @NonNull
  public static FragmentLiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view came from fragment_live_detail.
    return (FragmentLiveDetailBinding)bind(component, view, R.layout.fragment_live_detail);
  }
}
