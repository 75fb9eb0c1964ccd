/*
 * Holds the login screen's state as seven optional fields: a Status step, an Error whose title and
 * message are ready to show, the entered credentials, the chosen ClientAccount and a location
 * string. Four Error messages carry an HTML anchor built from the file-private membership
 * constant.
 */
package com.norsatra.auth.viewmodel

import com.norsatra.sdk.clientaccount.entity.ClientAccount

/**
 * Every field stays null until set; LoginViewModel merges only the non-null fields of a new state
 * into the current one.
 */
data class LoginViewState(
    var status: Status? = null,
    var error: Error? = null,
    var username: String? = null,
    var password: String? = null,
    var pin: String? = null,
    var selectedClientAccount: ClientAccount? = null,
    var location: String? = null
) {
    /**
     * Steps of the sign-in flow. Because the field is nullable, a state with a null status leaves
     * the current step unchanged when merged.
     */
    enum class Status {
        LOADING,
        ENTER_USERNAME,
        ENTER_PASSWORD,
        ENTER_PIN,
        AUTHENTICATED,
        NOT_AUTHENTICATED,
        ERROR,
        CLIENT_ACCOUNT_FETCHED,
        RESET_PASSWORD_SELECTED,
        RESET_PASSWORD_SUCCESS
    }

    /**
     * The messages of the CRUNCH and membership errors are HTML: LoginFragment highlights their
     * link by fixed offsets in the parsed text (60-68, 55-63 and 94-102), so keep the link text there.
     */
    enum class Error(val title: String, val message: String) {
        /**
         * The entries up to ACCOUNT_DOES_NOT_EXIST and the last three have plain-text messages
         * with no markup.
         */
        INVALID_USERNAME("Invalid email", "Please enter a valid email address."),
        INVALID_PASSWORD("Invalid password", "Please enter your password."),
        INVALID_CREDENTIALS("Sign in failed", "The email or password is incorrect. Please try again."),
        ACCOUNT_DOES_NOT_EXIST("Account not found", "There is no account for this email address."),
        /**
         * The href is filled in when the enum is initialised, from the constant at the end of the
         * file, so every anchor points at the same address.
         */
        ACCOUNT_EMAIL_DOES_NOT_EXIST_CRUNCH(
            "Account not found",
            "We could not find an account for this email address. Please <a href=\"$MEMBERSHIP_URL\">register</a> to start streaming."
        ),
        ACCOUNT_PASSWORD_DOES_NOT_EXIST_CRUNCH(
            "Sign in failed",
            "This account does not have an app password yet. Please <a href=\"$MEMBERSHIP_URL\">register</a> to set one up."
        ),
        ACCOUNT_ACTIVE_MEMBERSHIP_199(
            "Streaming not included",
            "Your current membership does not include streaming. To keep training with us at home, you can <a href=\"$MEMBERSHIP_URL\">upgrade</a>."
        ),
        ACCOUNT_NO_ACTIVE_MEMBERSHIP(
            "No active membership",
            "This account has no active membership, so you cannot sign in to the app yet. To go on, please <a href=\"$MEMBERSHIP_URL\">join now</a>."
        ),
        RESET_PASSWORD_ERROR("Reset password failed", "The password could not be reset. Please try again."),
        NO_CONNECTION("No connection", "Please check your internet connection and try again."),
        UNKNOWN("Error", "Something went wrong. Please try again.")
    }
}

/**
 * Private to this file and used only as the href of the four anchor messages.
 */
private const val MEMBERSHIP_URL = "https://www.fitclub.example//member_subscriptions"
