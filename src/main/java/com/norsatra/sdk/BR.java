package com.norsatra.sdk;

/**
 * Ids of the data binding variables. Bindings compare the id passed to setVariable and
 * notifyPropertyChanged against these values. Each name has its own value, and after _all the
 * names run in alphabetical order. The live module's binding uses com.norsatra.live.BR, so these
 * numbers need not match its ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int bottomViewVisibility = 1;

  public static final int category = 2;

  public static final int date = 3;

  public static final int day = 4;

  public static final int description = 5;

  public static final int filter = 6;

  public static final int hasStreams = 7;

  public static final int hidePlayer = 8;

  public static final int isCategoryfilter = 9;

  public static final int isDisplaySelectDate = 10;

  public static final int isDownload = 11;

  public static final int isEditMode = 12;

  public static final int isEditable = 13;

  public static final int isEmpty = 14;

  public static final int isLive = 15;

  public static final int isLoading = 16;

  public static final int isLoadingLiveStreams = 17;

  public static final int isLoadingPlayer = 18;

  public static final int isLogoVisible = 19;

  public static final int isOffline = 20;

  public static final int isPlaying = 21;

  public static final int isSelected = 22;

  public static final int isUnavailable = 23;

  public static final int item = 24;

  public static final int itemModel = 25;

  public static final int liveStreamDetail = 26;

  public static final int media = 27;

  public static final int playlist = 28;

  public static final int product = 29;

  public static final int ratingsEnabled = 30;

  public static final int showButton = 31;

  public static final int showDelete = 32;

  public static final int text = 33;

  public static final int title = 34;

  public static final int userDetail = 35;

  public static final int viewModel = 36;
}
