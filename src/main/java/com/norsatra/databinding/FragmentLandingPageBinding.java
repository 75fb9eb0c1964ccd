/*
 * Exposes the landing layout's photo pager, tab strip and two buttons as final fields for the
 * fragment to wire up; there are no data variables. The factory methods come in pairs. Each
 * overload without a component argument supplies DataBindingUtil's default component and forwards
 * to the overload marked deprecated. Only those deprecated overloads call into ViewDataBinding
 * with R.layout.fragment_landing_page.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.norsatra.R;

/**
 * Binding for R.layout.fragment_landing_page: the photo pager, its tab dots and the
 * log-in and free-trial buttons.
 */
public abstract class FragmentLandingPageBinding extends ViewDataBinding {
  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final Button startFreeTrialButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The arguments are in the order loginBtn, pager, trial button, tabs. The Impl passes slots 3,
   * 1, 4, 2 in that order, so reordering the parameters here means reordering the Impl's casts
   * too.
   */
  protected FragmentLandingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginBtn, ViewPager photosViewpager, Button startFreeTrialButton,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtn = loginBtn;
    this.photosViewpager = photosViewpager;
    this.startFreeTrialButton = startFreeTrialButton;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the root is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingPageBinding>inflateInternal(inflater, R.layout.fragment_landing_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent, not attached: the caller places the returned root.
    return ViewDataBinding.<FragmentLandingPageBinding>inflateInternal(inflater, R.layout.fragment_landing_page, null, false, component);
  }

  @NonNull
  public static FragmentLandingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_landing_page layout for the cast to hold.
    return (FragmentLandingPageBinding)bind(component, view, R.layout.fragment_landing_page);
  }
}
