/*
 * Declares the typed binding for the main activity layout. It exposes the bottom navigation,
 * centred title and toolbar as public final fields and keeps the nullable isLogoVisible variable
 * that the subclass turns into view visibility. Factory methods inflate or bind it with either the
 * default component or an explicit one.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.norsatra.R;

/**
 * Binding for R.layout.activity_main: toolbar with a centred title or logo, the main
 * NavHostFragment (@id/nav_host_fragment) and the bottom navigation. isLogoVisible shows
 * the logo in place of the title.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 4, which it finds through the view's id.
   */
  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected Boolean mIsLogoVisible;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavView, TextView centerTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavView = bottomNavView;
    this.centerTitle = centerTitle;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so that the subclass can set its dirty bit and request a rebind as well as store the
   * value.
   */
  public abstract void setIsLogoVisible(@Nullable Boolean isLogoVisible);

  @Nullable
  public Boolean getIsLogoVisible() {
    // Returns the last value passed to the setter, or null until one is set.
    return mIsLogoVisible;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with an explicit component; the other inflate overloads end here or in
    // the four-argument form.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
