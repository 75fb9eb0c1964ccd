/*
 * Wraps a SharedPreferences instance to store the selected user and account, one-way flags, a
 * device id and per-user last-played media details. Every write uses commit, so it blocks until
 * the data is stored. Last-played keys get the user's id appended, so each user has separate
 * entries.
 */
package com.norsatra.sdk.utils

import android.content.SharedPreferences
import com.norsatra.sdk.user.entity.UserDetails
import java.util.UUID

class SharedPreferencesManager(private val mPreferences: SharedPreferences) {
    companion object {
        private val TAG = "SharedPreferencesManager"

        private const val PREF_SELECTED_USER = "pref_selected_user"
        private const val PREF_SELECTED_ACCOUNT = "pref_selected_accout"
        private const val PREF_ACCOUNTS_UPDATES = "pref_accounts_updated"
        private const val PREF_LAST_PLAYED_MEDIA = "pref_last_played_media"
        private const val PREF_LAST_PLAYED_MEDIA_TITLE = "pref_last_played_media_title"
        private const val PREF_LAST_PLAYED_MEDIA_IMAGE = "pref_last_played_media_image"
        private const val PREF_DEVICE_ID = "pref_device_id"
        private const val PREF_HAS_RUN_ONCE = "pref_has_run_once"
    }

    fun getSelectedUserName(): String? {
        return mPreferences.getString(PREF_SELECTED_USER, null)
    }

    /**
     * Returns commit's result, which is true when the value was written; passing null removes the
     * key.
     */
    fun setSelectedUserName(username: String?): Boolean {
        return mPreferences.edit().putString(PREF_SELECTED_USER, username).commit()
    }

    fun getSelectedAccountName(): String? {
        return mPreferences.getString(PREF_SELECTED_ACCOUNT, null)
    }

    fun setSelectedAccountName(accountName: String?): Boolean {
        return mPreferences.edit().putString(PREF_SELECTED_ACCOUNT, accountName).commit()
    }

    /**
     * The flag can only be set to true here, and no method in this class resets it.
     */
    fun setAccountsUpdated() {
        mPreferences.edit().putBoolean(PREF_ACCOUNTS_UPDATES, true).commit()
    }

    fun getAccountsUpdated(): Boolean {
        return mPreferences.getBoolean(PREF_ACCOUNTS_UPDATES, false)
    }

    /**
     * Reads the key made from the prefix, an underscore and userId, so user 42 reads
     * pref_last_played_media_42; -1 means nothing is stored.
     */
    fun getLastPlayedMedia(userDetails: UserDetails): Int {
        return mPreferences.getInt("${PREF_LAST_PLAYED_MEDIA}_${userDetails.userId}", -1)
    }

    fun getLastPlayedMediaTitle(userDetails: UserDetails): String? {
        return mPreferences.getString("${PREF_LAST_PLAYED_MEDIA_TITLE}_${userDetails.userId}", null)
    }

    fun getLastPlayedMediaImage(userDetails: UserDetails): String? {
        return mPreferences.getString("${PREF_LAST_PLAYED_MEDIA_IMAGE}_${userDetails.userId}", null)
    }

    /**
     * A null userDetails does nothing; otherwise each of the three per-user keys is removed with
     * its own separate commit.
     */
    fun clearLastPlayedMedia(userDetails: UserDetails?) {
        userDetails?.let {
            mPreferences.edit().remove("${PREF_LAST_PLAYED_MEDIA}_${userDetails.userId}").commit()
            mPreferences.edit().remove("${PREF_LAST_PLAYED_MEDIA_TITLE}_${userDetails.userId}").commit()
            mPreferences.edit().remove("${PREF_LAST_PLAYED_MEDIA_IMAGE}_${userDetails.userId}").commit()
        }
    }

    fun getDeviceId(): String? {
        return mPreferences.getString(PREF_DEVICE_ID, null)
    }

    /**
     * Makes a fresh random UUID on every call and overwrites any stored id, so calling it again
     * replaces the earlier id.
     */
    fun createDeviceId(): String {
        val deviceId = UUID.randomUUID().toString()
        mPreferences.edit().putString(PREF_DEVICE_ID, deviceId).commit()
        return deviceId
    }

    fun getHasRunOnce(): Boolean {
        return mPreferences.getBoolean(PREF_HAS_RUN_ONCE, false)
    }

    fun setHasRunOnce() {
        mPreferences.edit().putBoolean(PREF_HAS_RUN_ONCE, true).commit()
    }
}
