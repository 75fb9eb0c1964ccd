/*
 * Wraps the common web view layout for typed access. The static inflate and bind overloads all
 * reach ViewDataBinding's inflateInternal or bind with R.layout.fragment_web_view_common, and a
 * subclass hands in the web view when it is constructed. There are no bindable variables, so
 * callers only read webView1.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

/**
 * Binding for R.layout.fragment_web_view_common: the full-screen web view of CommonWebViewFragment.
 */
public abstract class FragmentWebViewCommonBinding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's view map, found by the webView1 id; final, so it is the same WebView
   * for the binding's lifetime.
   */
  @NonNull
  public final WebView webView1;

  protected FragmentWebViewCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView1 = webView1;
  }

  @NonNull
  public static FragmentWebViewCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentWebViewCommonBinding>inflateInternal(inflater, R.layout.fragment_web_view_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebViewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the root.
    return ViewDataBinding.<FragmentWebViewCommonBinding>inflateInternal(inflater, R.layout.fragment_web_view_common, null, false, component);
  }

  @NonNull
  public static FragmentWebViewCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.fragment_web_view_common for the cast to hold.
    return (FragmentWebViewCommonBinding)bind(component, view, R.layout.fragment_web_view_common);
  }
}
