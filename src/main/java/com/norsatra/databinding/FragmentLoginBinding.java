/*
 * Typed handle for the sign-in layout: each public final field keeps one view from the inflated
 * tree, and the only bound state is the nullable isLoading flag. Instances come from inflate,
 * which builds a new tree from R.layout.fragment_login, or from bind, which wraps a tree that
 * already exists. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated ones. setIsLoading is abstract, so the subclass decides how the
 * flag reaches the views, while getIsLoading only reads the stored field.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;

/**
 * Binding for R.layout.fragment_login: the background image and the three steps of signing in
 * (account name, password or PIN, forgot password). isLoading swaps the steps for a progress bar.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final LinearLayout forgotPasswordLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutAccountName;

  @NonNull
  public final LinearLayout layoutAccountPassword;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textBackReset;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textForgotPasswordUsername;

  @NonNull
  public final EditText textPassword;

  @NonNull
  public final EditText textUsername;

  @NonNull
  public final TextView textWelcome;

  /**
   * Null until setIsLoading is first called, and null is also a legal value, so any reader has to
   * unbox it without assuming a value.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * View arguments arrive in alphabetical field order, not layout order; a subclass has to pass
   * them in exactly these positions or the wrong view lands in a field.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnNext, Button btnResetPassword, LinearLayout forgotPasswordLayout,
      ImageView imageView, LinearLayout layoutAccountName, LinearLayout layoutAccountPassword,
      TextView textBack, TextView textBackReset, TextView textForgotPassword,
      TextView textForgotPasswordUsername, EditText textPassword, EditText textUsername,
      TextView textWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnNext = btnNext;
    this.btnResetPassword = btnResetPassword;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.imageView = imageView;
    this.layoutAccountName = layoutAccountName;
    this.layoutAccountPassword = layoutAccountPassword;
    this.textBack = textBack;
    this.textBackReset = textBackReset;
    this.textForgotPassword = textForgotPassword;
    this.textForgotPasswordUsername = textForgotPasswordUsername;
    this.textPassword = textPassword;
    this.textUsername = textUsername;
    this.textWelcome = textWelcome;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns the last value handed to setIsLoading, or null if none was.
    return mIsLoading;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new tree stays detached from any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from R.layout.fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
