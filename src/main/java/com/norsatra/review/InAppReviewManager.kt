/*
 * Tracks a count of user actions and decides when to show a rate-the-app dialog, both through the
 * shared preferences file "InAppReview" (keys "Count" and "LastReview"). Each count update is also
 * posted to one LiveData, so observers can react to the new count. The review dialog appears on
 * first use and then again only after about three months. The positive button opens the Play Store
 * listing, with a web fallback. The negative button chains into a feedback dialog that can open an
 * email chooser.
 */
package com.norsatra.review

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.norsatra.R
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.showCustomDialog
import java.util.Date

object InAppReviewManager {

    /**
     * Because this is a singleton object, every caller and observer shares this single LiveData.
     */
    private val userActionCount = MutableLiveData<Int>()

    /**
     * Returns the mutable instance itself, so holders can observe it and can also set values.
     */
    fun getUserActionCount(): MutableLiveData<Int> = userActionCount

    /**
    Increment User Action Count For In App Review

     */
    fun incrementUserActionCount(context: Context) {
        var count = 0
        val sharedPrefs = context.getSharedPreferences("InAppReview", Context.MODE_PRIVATE)

        // The stored value goes from 4 to 5; from 10 it becomes 11, resets to 0, and the next call
        // yields 1, so the count stays within 0..10.
        count = sharedPrefs.getInt("Count", 0) + 1
        //reset count to 0 once it goes past 10 to keep count incrementing
        if (count > 10)  count = 0

        val editor = sharedPrefs.edit()
        editor.putInt("Count", count)
        // apply writes to disk asynchronously, but later getInt calls on these preferences already
        // see the new count.
        editor.apply()

        // postValue hands the value to the main thread, so this works from any thread; several
        // posts made before delivery may reach observers only as the latest value.
        userActionCount.postValue(count)
    }


    /*Shows dialog the first time and then again once
   at least three months have passed since it was last shown*/
    fun showDialog(context: Context) {
        val sharedPrefs = context.getSharedPreferences("InAppReview", Context.MODE_PRIVATE)

        //Get last time the review dialog was shown
        val lastVersionReview = sharedPrefs.getLong("LastReview", 0)

        val date = Date()
        val currentTime = date.time
        // A month is taken as 30 days in milliseconds, and integer division rounds down: 89 days
        // since the last review gives 2, and 90 days gives 3.
        val monthDifference = (currentTime - lastVersionReview) / (1000L * 60 * 60 * 24 * 30)

        //If this is the first time shown or 3 months since last shown, show dialog
        if (lastVersionReview == 0L || monthDifference >= 3) {
            context.showCustomDialog(
                "Rate ${context.getString(R.string.app_name)}",
                context.resources.getString(R.string.dialog_thank_you_for_using_app),
                "Rate ${context.getString(R.string.app_name)}",
                "No, Thanks",
                true,
                true,
                false,
                object : DialogButtonCallback {
                    override fun onNeutralClick() {
                        super.onNeutralClick()
                    }

                    override fun onPositiveClick() {
                        super.onPositiveClick()
                        // Accepting the prompt sends the user to the store listing.
                        openMarketingUrl(context)
                    }

                    override fun onNegativeClick() {
                        super.onNegativeClick()
                        // Declining leads on to a second dialog that asks for feedback.
                        showHowCanWeImproveDialog(context)
                    }
                })
            //Update Last Review date
            val editor = sharedPrefs.edit()
            // The timestamp is saved as soon as the dialog is shown, whatever the user picks, so
            // even a dismissal delays the next prompt by three months.
            editor.putLong("LastReview", date.time)
            editor.apply()
        }
    }

    /**
     * Shows the Let us kno how we can improve dialog
     */
    private fun showHowCanWeImproveDialog(context: Context?) {
        // With a null context, nothing is shown.
        context?.let {
            context.showCustomDialog(
                context.getString(R.string.app_name),
                context.resources.getString(R.string.dialog_let_us_know_how_we_can_improve),
                "Sure",
                "No, Thanks.",
                true,
                true,
                false,
                object : DialogButtonCallback {
                    override fun onNeutralClick() {
                        super.onNeutralClick()
                    }

                    override fun onPositiveClick() {
                        super.onPositiveClick()
                        openEmail(context)
                    }

                    override fun onNegativeClick() {
                        super.onNegativeClick()
                    }
                })
        }
    }

    /**
     *  Opens an email screen with a new message
     */
    private fun openEmail(context: Context) {
        val appName = context.getString(R.string.app_name)
        val support = "feedback@support.example"
        val intent = Intent(Intent.ACTION_SEND)
        val subject =
            "App Feedback - [$appName] - [Android ${Build.VERSION.RELEASE}] - [1.3.5]"
        // The message/rfc822 type asks for apps that handle email messages.
        intent.type = "message/rfc822"
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(support)
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, "")
        // These flags open the mail screen as a separate document task and keep it out of the
        // activity history.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NO_HISTORY
        )
        context.startActivity(
            Intent.createChooser(
                intent,
                "User Feedback"
            )
        )
    }

    /**
     * Opens the app in google play
     */
    private fun openMarketingUrl(context: Context) {
        //Analytics review tracking
        IVSDK.analyticsLogger.trackReview()
        // The market scheme is handled by an installed store app.
        val uri: Uri =
            Uri.parse("market://details?id=${context.packageName}")
        val linkToMarket =
            Intent(Intent.ACTION_VIEW, uri)
        linkToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            context.startActivity(linkToMarket)
        } catch (ex: ActivityNotFoundException) {
            // If no app handles the market scheme, the same listing opens through its web URL.
            val goToWeb =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://play.google.com/store/apps/details?id=${context.packageName}"
                    )
                )
            goToWeb.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            context.startActivity(goToWeb)
        }
    }

}
