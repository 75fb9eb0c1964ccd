package com.norsatra;

public final class BuildConfig {
	public static final String APPCENTER_KEY="YOUR_APPCENTER_KEY";
	public static final String APPLICATION_ID="com.norsatra";
	public static final String BASE_URL="https://api.streamapp.example/";
	public static final boolean DEBUG=false;
	public static final String FLAVOR="norsatra";
	public static final String BUILD_NUMBER="0";
	public static final String BUILD_TYPE="release";
	public static final int VERSION_CODE=3112135;
	public static final String VERSION_NAME="1.3.5";
	public static final String WEB_BASE_URL="https://www.streamapp.example/";
}
