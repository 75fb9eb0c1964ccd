/*
 * Declares the playlist detail card's view fields and its two bindable values, an editable flag
 * and a Playlist, and leaves the setters to a subclass that also performs the view updates. The
 * static inflate methods build the view_list_card_detail_playlist layout and return its binding,
 * while bind attaches one to a view already inflated from that layout. The getters return whatever
 * the subclass setters last stored, or null before any set.
 */
package com.norsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatra.R;
import com.norsatra.sdk.playlist.Playlist;
import com.norsatra.view.ExpandableTextView;

public abstract class ViewListCardDetailPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout editView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText itemDescription;

  @NonNull
  public final ExpandableTextView itemDescriptionNormal;

  @NonNull
  public final TextView itemStatistics;

  @NonNull
  public final TextView itemStatisticsNormal;

  @NonNull
  public final EditText itemTitle;

  @NonNull
  public final TextView itemTitleNormal;

  @NonNull
  public final LinearLayout normalView;

  @NonNull
  public final SwitchCompat offlineToggle;

  @NonNull
  public final View relatedMediaDivider;

  /**
   * Written by the subclass setter and read back by getIsEditable; null means not yet set.
   */
  @Bindable
  protected Boolean mIsEditable;

  @Bindable
  protected Playlist mPlaylist;

  /**
   * Stores each view as passed; the caller supplies them already looked up and cast, in this
   * parameter order.
   */
  protected ViewListCardDetailPlaylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout editView, ImageView imageView, EditText itemDescription,
      ExpandableTextView itemDescriptionNormal, TextView itemStatistics,
      TextView itemStatisticsNormal, EditText itemTitle, TextView itemTitleNormal,
      LinearLayout normalView, SwitchCompat offlineToggle, View relatedMediaDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editView = editView;
    this.imageView = imageView;
    this.itemDescription = itemDescription;
    this.itemDescriptionNormal = itemDescriptionNormal;
    this.itemStatistics = itemStatistics;
    this.itemStatisticsNormal = itemStatisticsNormal;
    this.itemTitle = itemTitle;
    this.itemTitleNormal = itemTitleNormal;
    this.normalView = normalView;
    this.offlineToggle = offlineToggle;
    this.relatedMediaDivider = relatedMediaDivider;
  }

  /**
   * In ViewListCardDetailPlaylistBindingImpl this stores the value, marks it dirty and schedules a
   * rebind rather than updating the views at once.
   */
  public abstract void setIsEditable(@Nullable Boolean isEditable);

  @Nullable
  public Boolean getIsEditable() {
    return mIsEditable;
  }

  public abstract void setPlaylist(@Nullable Playlist playlist);

  @Nullable
  public Playlist getPlaylist() {
    return mPlaylist;
  }

  @NonNull
  public static ViewListCardDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent
    // and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewListCardDetailPlaylistBinding>inflateInternal(inflater, R.layout.view_list_card_detail_playlist, null, false, component);
  }

  @NonNull
  public static ViewListCardDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListCardDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewListCardDetailPlaylistBinding>inflateInternal(inflater, R.layout.view_list_card_detail_playlist, root, attachToRoot, component);
  }

  public static ViewListCardDetailPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListCardDetailPlaylistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from view_list_card_detail_playlist, whose layout id
    // selects the binding type that is produced.
    return (ViewListCardDetailPlaylistBinding)bind(component, view, R.layout.view_list_card_detail_playlist);
  }
}
