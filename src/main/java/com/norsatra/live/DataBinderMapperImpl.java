package com.norsatra.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatra.live.databinding.ActivityLiveDetailBindingImpl;
import com.norsatra.live.databinding.ActivityLivePlayerFullscreenBindingImpl;
import com.norsatra.live.databinding.FragmentLiveBindingImpl;
import com.norsatra.live.databinding.FragmentLiveDetailBindingImpl;
import com.norsatra.live.databinding.FragmentLiveMyStreamsBindingImpl;
import com.norsatra.live.databinding.FragmentLivePlayerBindingImpl;
import com.norsatra.live.databinding.FragmentLiveScheduleBindingImpl;
import com.norsatra.live.databinding.FragmentWebViewBindingImpl;
import com.norsatra.live.databinding.ListItemMyStreamBindingImpl;
import com.norsatra.live.databinding.ListItemMyStreamContainerBindingImpl;
import com.norsatra.live.databinding.LiveDaySelectorBindingImpl;
import com.norsatra.live.databinding.LiveScheduleDatePickerBindingImpl;
import com.norsatra.live.databinding.LiveTabSelectorBindingImpl;
import com.norsatra.live.databinding.LiveTagViewBindingImpl;
import com.norsatra.live.databinding.SnackbarLiveStreamConfirmationBindingImpl;
import com.norsatra.live.databinding.SnackbarLiveStreamRegistrationBindingImpl;

import java.util.HashMap;

/**
 * Maps the live layouts and their root tags to their binding classes. snackbar_live_stream_registration
 * has several roots, so its binding is built from a View array; a single view is wrapped in one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYLIVEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN = 2;

  private static final int LAYOUT_FRAGMENTLIVE = 3;

  private static final int LAYOUT_FRAGMENTLIVEDETAIL = 4;

  private static final int LAYOUT_FRAGMENTLIVEMYSTREAMS = 5;

  private static final int LAYOUT_FRAGMENTLIVEPLAYER = 6;

  private static final int LAYOUT_FRAGMENTLIVESCHEDULE = 7;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 8;

  private static final int LAYOUT_LISTITEMMYSTREAM = 9;

  private static final int LAYOUT_LISTITEMMYSTREAMCONTAINER = 10;

  private static final int LAYOUT_LIVEDAYSELECTOR = 11;

  private static final int LAYOUT_LIVESCHEDULEDATEPICKER = 12;

  private static final int LAYOUT_LIVETABSELECTOR = 13;

  private static final int LAYOUT_LIVETAGVIEW = 14;

  private static final int LAYOUT_SNACKBARLIVESTREAMCONFIRMATION = 15;

  private static final int LAYOUT_SNACKBARLIVESTREAMREGISTRATION = 16;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.activity_live_detail, LAYOUT_ACTIVITYLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.activity_live_player_fullscreen, LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.fragment_live_detail, LAYOUT_FRAGMENTLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.fragment_live_my_streams, LAYOUT_FRAGMENTLIVEMYSTREAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.fragment_live_player, LAYOUT_FRAGMENTLIVEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.fragment_live_schedule, LAYOUT_FRAGMENTLIVESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.list_item_my_stream, LAYOUT_LISTITEMMYSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.list_item_my_stream_container, LAYOUT_LISTITEMMYSTREAMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.live_day_selector, LAYOUT_LIVEDAYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.live_schedule_date_picker, LAYOUT_LIVESCHEDULEDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.live_tab_selector, LAYOUT_LIVETABSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.live_tag_view, LAYOUT_LIVETAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.snackbar_live_stream_confirmation, LAYOUT_SNACKBARLIVESTREAMCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norsatra.live.R.layout.snackbar_live_stream_registration, LAYOUT_SNACKBARLIVESTREAMREGISTRATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVEDETAIL: {
          if ("layout/activity_live_detail_0".equals(tag)) {
            return new ActivityLiveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN: {
          if ("layout/activity_live_player_fullscreen_0".equals(tag)) {
            return new ActivityLivePlayerFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_player_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEDETAIL: {
          if ("layout/fragment_live_detail_0".equals(tag)) {
            return new FragmentLiveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEMYSTREAMS: {
          if ("layout/fragment_live_my_streams_0".equals(tag)) {
            return new FragmentLiveMyStreamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_my_streams is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPLAYER: {
          if ("layout/fragment_live_player_0".equals(tag)) {
            return new FragmentLivePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESCHEDULE: {
          if ("layout/fragment_live_schedule_0".equals(tag)) {
            return new FragmentLiveScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYSTREAM: {
          if ("layout/list_item_my_stream_0".equals(tag)) {
            return new ListItemMyStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYSTREAMCONTAINER: {
          if ("layout/list_item_my_stream_container_0".equals(tag)) {
            return new ListItemMyStreamContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_stream_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEDAYSELECTOR: {
          if ("layout/live_day_selector_0".equals(tag)) {
            return new LiveDaySelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_day_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVESCHEDULEDATEPICKER: {
          if ("layout/live_schedule_date_picker_0".equals(tag)) {
            return new LiveScheduleDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_schedule_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABSELECTOR: {
          if ("layout/live_tab_selector_0".equals(tag)) {
            return new LiveTabSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_tab_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETAGVIEW: {
          if ("layout/live_tag_view_0".equals(tag)) {
            return new LiveTagViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_tag_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SNACKBARLIVESTREAMCONFIRMATION: {
          if ("layout/snackbar_live_stream_confirmation_0".equals(tag)) {
            return new SnackbarLiveStreamConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_live_stream_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_SNACKBARLIVESTREAMREGISTRATION: {
          if ("layout/snackbar_live_stream_registration_0".equals(tag)) {
            return new SnackbarLiveStreamRegistrationBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for snackbar_live_stream_registration is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SNACKBARLIVESTREAMREGISTRATION: {
          if ("layout/snackbar_live_stream_registration_0".equals(tag)) {
            return new SnackbarLiveStreamRegistrationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for snackbar_live_stream_registration is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names of the ids in com.norsatra.live.BR, which numbers them as com.norsatra.BR does.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomViewVisibility");
      sKeys.put(2, "category");
      sKeys.put(3, "date");
      sKeys.put(4, "day");
      sKeys.put(5, "description");
      sKeys.put(6, "filter");
      sKeys.put(7, "hasStreams");
      sKeys.put(8, "hidePlayer");
      sKeys.put(9, "isCategoryfilter");
      sKeys.put(10, "isDisplaySelectDate");
      sKeys.put(11, "isDownload");
      sKeys.put(12, "isEditMode");
      sKeys.put(13, "isEditable");
      sKeys.put(14, "isEmpty");
      sKeys.put(15, "isLive");
      sKeys.put(16, "isLoading");
      sKeys.put(17, "isLoadingLiveStreams");
      sKeys.put(18, "isLoadingPlayer");
      sKeys.put(19, "isLogoVisible");
      sKeys.put(20, "isOffline");
      sKeys.put(21, "isPlaying");
      sKeys.put(22, "isSelected");
      sKeys.put(23, "isUnavailable");
      sKeys.put(24, "item");
      sKeys.put(25, "itemModel");
      sKeys.put(26, "liveStreamDetail");
      sKeys.put(27, "media");
      sKeys.put(28, "playlist");
      sKeys.put(29, "product");
      sKeys.put(30, "ratingsEnabled");
      sKeys.put(31, "showButton");
      sKeys.put(32, "showDelete");
      sKeys.put(33, "text");
      sKeys.put(34, "title");
      sKeys.put(35, "userDetail");
      sKeys.put(36, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_live_detail_0", com.norsatra.live.R.layout.activity_live_detail);
      sKeys.put("layout/activity_live_player_fullscreen_0", com.norsatra.live.R.layout.activity_live_player_fullscreen);
      sKeys.put("layout/fragment_live_0", com.norsatra.live.R.layout.fragment_live);
      sKeys.put("layout/fragment_live_detail_0", com.norsatra.live.R.layout.fragment_live_detail);
      sKeys.put("layout/fragment_live_my_streams_0", com.norsatra.live.R.layout.fragment_live_my_streams);
      sKeys.put("layout/fragment_live_player_0", com.norsatra.live.R.layout.fragment_live_player);
      sKeys.put("layout/fragment_live_schedule_0", com.norsatra.live.R.layout.fragment_live_schedule);
      sKeys.put("layout/fragment_web_view_0", com.norsatra.live.R.layout.fragment_web_view);
      sKeys.put("layout/list_item_my_stream_0", com.norsatra.live.R.layout.list_item_my_stream);
      sKeys.put("layout/list_item_my_stream_container_0", com.norsatra.live.R.layout.list_item_my_stream_container);
      sKeys.put("layout/live_day_selector_0", com.norsatra.live.R.layout.live_day_selector);
      sKeys.put("layout/live_schedule_date_picker_0", com.norsatra.live.R.layout.live_schedule_date_picker);
      sKeys.put("layout/live_tab_selector_0", com.norsatra.live.R.layout.live_tab_selector);
      sKeys.put("layout/live_tag_view_0", com.norsatra.live.R.layout.live_tag_view);
      sKeys.put("layout/snackbar_live_stream_confirmation_0", com.norsatra.live.R.layout.snackbar_live_stream_confirmation);
      sKeys.put("layout/snackbar_live_stream_registration_0", com.norsatra.live.R.layout.snackbar_live_stream_registration);
    }
  }
}
