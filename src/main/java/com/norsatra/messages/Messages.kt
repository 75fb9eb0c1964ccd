/*
 * Fetches the current FCM registration token asynchronously and stores it in default shared
 * preferences under R.string.iv_fcm_token.
 */
package com.norsatra.messages

import android.content.Context

import androidx.preference.PreferenceManager

import com.norsatra.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

object Messages {

    fun start(context: Context) {
        val resources = context.resources
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }

            val token = task.result

            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                resources.getString(R.string.iv_fcm_token),
                token
            ).apply()
        })
    }
}
