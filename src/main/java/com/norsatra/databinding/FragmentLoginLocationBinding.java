/*
 * Typed handle for the location-choice layout: public final fields keep the background video view,
 * four location toggles, the next button, sign-up text and surrounding layouts, and the single
 * bound value is the nullable isLoading flag. Instances come from inflate, which builds a tree
 * from R.layout.fragment_login_location, or from bind, which wraps an existing one. The
 * component-free overloads supply DataBindingUtil's default component and forward to the
 * deprecated forms. The subclass implements setIsLoading, and getIsLoading returns the stored
 * field.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.preload.view.BackgroundVideoView;
import com.norsatra.R;

/**
 * Binding for R.layout.fragment_login_location: the background video, the four location
 * toggles, sign-up and next. isLoading swaps the content for the progress layout.
 */
public abstract class FragmentLoginLocationBinding extends ViewDataBinding {
  @NonNull
  public final BackgroundVideoView backgroundVideoView;

  @NonNull
  public final ToggleButton btnLoc1;

  @NonNull
  public final ToggleButton btnLoc2;

  @NonNull
  public final ToggleButton btnLoc3;

  @NonNull
  public final ToggleButton btnLoc4;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout layoutAccountName;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RelativeLayout loginLayout;

  /**
   * Typed as plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View relatedMediaDivider;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView textCrumchMemberLogin;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textWelcome;

  /**
   * Null until set and null remains a legal value, so readers must handle it.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Parameters follow alphabetical field order; a subclass must pass the views in exactly these
   * positions.
   */
  protected FragmentLoginLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundVideoView backgroundVideoView, ToggleButton btnLoc1, ToggleButton btnLoc2,
      ToggleButton btnLoc3, ToggleButton btnLoc4, Button btnNext, LinearLayout layoutAccountName,
      RelativeLayout layoutProgress, RelativeLayout loginLayout, View relatedMediaDivider,
      TextView signUp, TextView textCrumchMemberLogin, TextView textSelect, TextView textWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundVideoView = backgroundVideoView;
    this.btnLoc1 = btnLoc1;
    this.btnLoc2 = btnLoc2;
    this.btnLoc3 = btnLoc3;
    this.btnLoc4 = btnLoc4;
    this.btnNext = btnNext;
    this.layoutAccountName = layoutAccountName;
    this.layoutProgress = layoutProgress;
    this.loginLayout = loginLayout;
    this.relatedMediaDivider = relatedMediaDivider;
    this.signUp = signUp;
    this.textCrumchMemberLogin = textCrumchMemberLogin;
    this.textSelect = textSelect;
    this.textWelcome = textWelcome;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Null if setIsLoading was never called.
    return mIsLoading;
  }

  @NonNull
  public static FragmentLoginLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the new tree joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument to inflateInternal sets the return type, so no cast is written here.
    return ViewDataBinding.<FragmentLoginLocationBinding>inflateInternal(inflater, R.layout.fragment_login_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginLocationBinding>inflateInternal(inflater, R.layout.fragment_login_location, null, false, component);
  }

  @NonNull
  public static FragmentLoginLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from
    // R.layout.fragment_login_location.
    return (FragmentLoginLocationBinding)bind(component, view, R.layout.fragment_login_location);
  }
}
