/*
 * Drives a login screen: it checks the entered email, finds the client account matching the id
 * given at construction, and signs the user in by password or PIN through the SDK authenticator.
 * Every change goes through updateViewState, which merges the given non-null fields into one
 * shared LoginViewState and posts it to the LiveData that state exposes. The expected order is
 * fetchClientAccount first, which stores username and account, then login, which reads them back.
 * Each outcome also sets the Zendesk identity, either to the user's email or to anonymous.
 */
package com.norsatra.auth.viewmodel

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.authentication.AuthenticationType
import com.norsatra.sdk.authentication.ForgotPasswordBody
import com.norsatra.sdk.authentication.ForgotPasswordUser
import com.norsatra.sdk.authentication.repository.AuthenticationUser
import com.norsatra.sdk.clientaccount.entity.ClientAccount
import kotlinx.coroutines.launch
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

/**
 * Holds the state of the login flow and publishes it to the UI through [state].
 * Each update is merged into the current state, so only the given fields change.
 */


class LoginViewModel(
    var authenticationType: AuthenticationType,
    private val clientAccountId: Int
) : ViewModel() {

    /**
     * Backing store for state; every method below writes here only through updateViewState, except
     * resetView.
     */
    private val viewState = MutableLiveData<LoginViewState>()
    var location: String? = null
        set(value) {
            field = value
            // Pushes the new location into the published state so login and resetPassword can read
            // it from there.
            updateViewState(LoginViewState(location = value))
        }
    internal fun updateViewState(newState: LoginViewState) {
        val stateToUse = viewState.value

        stateToUse?.let {
            newState.password?.let { password -> it.password = password }
            newState.pin?.let { pin -> it.pin = pin }
            newState.username?.let { username -> it.username = username }
            newState.status?.let { status -> it.status = status }
            newState.selectedClientAccount?.let { selectedClientAccount -> it.selectedClientAccount = selectedClientAccount }
            newState.error?.let { error -> it.error = error }
            newState.location?.let { location -> it.location = location }
        }

        val stateToPublish = stateToUse ?: newState

        // postValue hands the state to the main thread, so this can be called from any thread.
        viewState.postValue(stateToPublish)
    }

    fun resetState() {
        updateStatus(LoginViewState.Status.LOADING)
    }

    /**
     * Sets a Zendesk identity before any login: the stored user's email if a user exists and has
     * one, otherwise anonymous.
     */
    init {
        val currentUser = IVAuthenticator.getCurrentUser()
        if (currentUser == null) {
            val anonymousIdentity = AnonymousIdentity.Builder().build()
            Zendesk.INSTANCE.setIdentity(anonymousIdentity)
        } else {
            currentUser.email?.let { email ->
                setZendeskUser(email)
            }
        }
        updateStatus(LoginViewState.Status.ENTER_USERNAME)
    }

    val state: LiveData<LoginViewState>
        get() = viewState

    fun checkIsUserLoggedIn() {
        viewModelScope.launch(IVSDKErrorHandler) {
            val isLoggedIn = IVAuthenticator.verifyIfUserIsLoggedIn()
            // Only the status changes; the other fields of the current state stay as they are.
            updateViewState(LoginViewState(status = if (isLoggedIn) LoginViewState.Status.AUTHENTICATED else LoginViewState.Status.NOT_AUTHENTICATED))
        }
    }

    /**
     * Fails on empty text or text that is not an email address; a failure also publishes
     * INVALID_USERNAME.
     */
    fun validateUsername(username: String): Boolean {
        val isUsernameValid =
            !TextUtils.isEmpty(username) && Patterns.EMAIL_ADDRESS.matcher(username).matches()

        if (!isUsernameValid) showError(LoginViewState.Error.INVALID_USERNAME)

        return isUsernameValid
    }

    fun fetchClientAccount(owner: LifecycleOwner, username: String) {
        viewModelScope.launch {
            val clientAccounts = IVAuthenticator.getClientAccounts(username)
            // Only the account whose id equals the constructor's clientAccountId is accepted; any
            // other accounts on the list are ignored.
            val clientAccount = clientAccounts.firstOrNull { it.id == clientAccountId }

            clientAccount?.let {
                // The current authenticationType decides which input screen comes next.
                val status =  when(authenticationType) {
                    AuthenticationType.PASSWORD -> LoginViewState.Status.ENTER_PASSWORD
                    AuthenticationType.PIN -> LoginViewState.Status.ENTER_PIN
                }
                updateViewState(
                    LoginViewState(
                        username = username, selectedClientAccount = clientAccount,
                        status = status
                    )
                )
            }

            // With no matching account, the error depends on whether a location has been set: none
            // or empty gives ACCOUNT_DOES_NOT_EXIST, otherwise the other error.
            if (clientAccount == null) {
                if (location.isNullOrEmpty()) showError(LoginViewState.Error.ACCOUNT_DOES_NOT_EXIST)
                else {
                    showError(LoginViewState.Error.ACCOUNT_EMAIL_DOES_NOT_EXIST_CRUNCH)
                }
            }
        }
    }

    internal fun updateStatus(status: LoginViewState.Status) {
        updateViewState(
            LoginViewState(
                status = status
            )
        )
    }

    internal fun showError(error: LoginViewState.Error) {
        updateViewState(
            LoginViewState(
                status = LoginViewState.Status.ERROR,
                error = error
            )
        )
    }

    fun setSelectedClientAccount(clientAccount: ClientAccount) {
        updateViewState(
            LoginViewState(
                selectedClientAccount = clientAccount,
                status = LoginViewState.Status.CLIENT_ACCOUNT_FETCHED
            )
        )
    }

    /**
     * The RESET_PASSWORD_SELECTED status is set only when an account is already selected, but the
     * request below runs either way.
     */
    fun resetPassword(onReset: () -> Unit) {
        val stateToUse = viewState.value
        stateToUse?.selectedClientAccount?.let {
            updateStatus(LoginViewState.Status.RESET_PASSWORD_SELECTED)
        }
        viewModelScope.launch(IVSDKErrorHandler) {
            val username = viewState.value?.username
            val accountId = viewState.value?.selectedClientAccount?.id
            val location = viewState.value?.location

            // Without a username or an account id, the coroutine ends here and onReset is not
            // called.
            if (username == null || accountId == null) {
                return@launch
            }

            val forgotPasswordBody =
                ForgotPasswordBody(ForgotPasswordUser(username, accountId, location))

            IVAuthenticator.forgotPassword(user = forgotPasswordBody,
                { // Success
                    updateStatus(LoginViewState.Status.RESET_PASSWORD_SUCCESS)
                    onReset()
                },
                { // Error
                    showError(LoginViewState.Error.RESET_PASSWORD_ERROR)
                    onReset()
                })
        }
    }

    /**
     * Does nothing unless a fetched account and username are in the state. The argument is the
     * password or the PIN, as authenticationType decides.
     */
    fun login(password: String) {
        val stateToUse = viewState.value
        if (stateToUse?.selectedClientAccount != null && stateToUse.username != null) {
            val clientAccountId = stateToUse.selectedClientAccount!!.id
            val username = stateToUse.username!!
            when(authenticationType) {
                AuthenticationType.PASSWORD -> loginWithPassword(
                    clientAccountId,
                    username,
                    password
                        ,stateToUse.location
                )
                AuthenticationType.PIN -> loginWithPin(clientAccountId, username, password, stateToUse.location)
            }
        }
    }

    private fun loginWithPassword(
        accountId: Int,
        username: String,
        password: String,
        location: String?
    ) {
        // validatePassword also stores the password in the state, or publishes INVALID_PASSWORD
        // and stops here.
        val isPasswordValid = validatePassword(password)
        if (!isPasswordValid) return

        authenticate(
            AuthenticationUser(
                username, password, AuthenticationType.PASSWORD, accountId, location
            ), location
        )
    }

    /**
     * Publishes LOADING, then lets the SDK callbacks set the final status. Only exceptions from
     * the authenticateUser call itself are mapped to NO_CONNECTION. Returns the launched Job.
     */
    private fun authenticate(user: AuthenticationUser, location: String?) = viewModelScope.launch {
        try {
            updateStatus(LoginViewState.Status.LOADING)
            // On success the event bundle holds the location as text, so a null location is logged
            // as the string "null".
            IVAuthenticator.authenticateUser(
                user,
                onAuthenticated = {
                    updateStatus(LoginViewState.Status.AUTHENTICATED)
                    IVSDK.getEventLogger().createLoginEvent()
                    val eventBundle = Bundle()
                    eventBundle.putString("location", "${user.location}")
                    eventBundle.putString("authenticationType", "${user.authenticationType.name}")
                    IVSDK.getAnalyticsLogger().trackLogin(eventBundle)
                    setZendeskUser(user.email)
                },
                onInvalidCredentials = {
                    if (location.isNullOrEmpty()) showError(LoginViewState.Error.INVALID_CREDENTIALS)
                    else {
                        // As in fetchClientAccount, a set location picks the other error, and the
                        // Zendesk identity goes back to anonymous.
                        showError(LoginViewState.Error.ACCOUNT_PASSWORD_DOES_NOT_EXIST_CRUNCH)
                    }
                    val anonymousIdentity = AnonymousIdentity.Builder().build()
                    Zendesk.INSTANCE.setIdentity(anonymousIdentity)
                },
                onErrorForCrunch = { price ->
                    if (price == 199f) {
                        // Only a price of exactly 199f gives this error; any other price gives
                        // ACCOUNT_NO_ACTIVE_MEMBERSHIP.
                        showError(LoginViewState.Error.ACCOUNT_ACTIVE_MEMBERSHIP_199)
                    } else {
                        if (price != 199f) showError(LoginViewState.Error.ACCOUNT_NO_ACTIVE_MEMBERSHIP)
                    }
                    val anonymousIdentity = AnonymousIdentity.Builder().build()
                    Zendesk.INSTANCE.setIdentity(anonymousIdentity)
                }, location = location
            )

        } catch (error: Exception) {
            showError(LoginViewState.Error.NO_CONNECTION)
        }
    }

    /**
     * The same email is used as both the name and the email identifier.
     */
    internal fun setZendeskUser(email: String) {
        val anonymousIdentity = AnonymousIdentity.Builder()
            .withNameIdentifier(email)
            .withEmailIdentifier(email)
            .build()
        Zendesk.INSTANCE.setIdentity(anonymousIdentity)
    }

    /**
     * The only rule is that the text is not empty.
     */
    fun validatePassword(password: String): Boolean {
        val isPasswordValid = !TextUtils.isEmpty(password)

        if (isPasswordValid) updateViewState(LoginViewState(password = password))
        else showError(LoginViewState.Error.INVALID_PASSWORD)

        return isPasswordValid
    }

    private fun loginWithPin(accountId: Int, username: String, pin: String, location: String?) {
        // In PIN mode only the username is checked; the PIN goes to authentication as the secret
        // without a check of its own.
        val validUser = validateUsername(username)

        if (!validUser) return

        authenticate(
            AuthenticationUser(
                email = username,
                secret = pin,
                authenticationType = AuthenticationType.PIN,
                accountId = accountId,
                location = location
            ), location
        )
    }

    /**
     * Posts null to drop the published state, then sets ENTER_USERNAME.
     */
    fun resetView() {
        viewState.postValue(null)
        updateStatus(LoginViewState.Status.ENTER_USERNAME)
    }

    /**
     * The stored type also decides the screen later chosen by fetchClientAccount and the sign-in
     * path used by login.
     */
    fun changeLoginType(authenticationType: AuthenticationType) {
        this.authenticationType = authenticationType
        when(authenticationType) {
            AuthenticationType.PASSWORD -> updateStatus(LoginViewState.Status.ENTER_PASSWORD)
            AuthenticationType.PIN -> updateStatus(LoginViewState.Status.ENTER_PIN)
        }
    }

    fun clearError() {
        // The error is not removed: status becomes ERROR and the error becomes UNKNOWN, while all
        // other fields stay as they are.
        showError(LoginViewState.Error.UNKNOWN)
    }
}
