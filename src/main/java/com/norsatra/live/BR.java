package com.norsatra.live;

/**
 * Keys for bindable properties, numbered without gaps from 0 in name order after _all. Each key
 * must stay unique, so a new name shifts every key after it.
 */
public class BR {
	/**
	 * Zero is kept for _all, which data binding treats as a change to every property at once.
	 */
	public static final int _all=0;
	public static final int bottomViewVisibility=1;
	public static final int category=2;
	public static final int date=3;
	public static final int day=4;
	public static final int description=5;
	public static final int filter=6;
	public static final int hasStreams=7;
	public static final int hidePlayer=8;
	public static final int isCategoryfilter=9;
	/**
	 * From here the values are hex, so 0xa is 10.
	 */
	public static final int isDisplaySelectDate=0xa;
	public static final int isDownload=0xb;
	public static final int isEditMode=0xc;
	public static final int isEditable=0xd;
	public static final int isEmpty=0xe;
	public static final int isLive=0xf;
	public static final int isLoading=0x10;
	public static final int isLoadingLiveStreams=0x11;
	public static final int isLoadingPlayer=0x12;
	public static final int isLogoVisible=0x13;
	public static final int isOffline=0x14;
	public static final int isPlaying=0x15;
	public static final int isSelected=0x16;
	public static final int isUnavailable=0x17;
	public static final int item=0x18;
	public static final int itemModel=0x19;
	public static final int liveStreamDetail=0x1a;
	public static final int media=0x1b;
	public static final int playlist=0x1c;
	public static final int product=0x1d;
	public static final int ratingsEnabled=0x1e;
	public static final int showButton=0x1f;
	public static final int showDelete=0x20;
	public static final int text=0x21;
	public static final int title=0x22;
	public static final int userDetail=0x23;
	public static final int viewModel=0x24;
}
