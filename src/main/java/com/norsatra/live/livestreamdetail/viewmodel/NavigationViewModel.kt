/*
 * Exposes two navigation signals, one to login and one to the subscription screen, which observers
 * act on once a trigger sets the flag to true.
 */
package com.norsatra.live.livestreamdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NavigationViewModel : ViewModel() {

    private val _navigateToLogin = MutableLiveData<Boolean>()
    val navigateToLogin: LiveData<Boolean> = _navigateToLogin

    private val _navigateToSubscriptionScreen = MutableLiveData<Boolean>()
    val navigateToSubscriptionScreen: LiveData<Boolean> = _navigateToSubscriptionScreen

    fun triggerNavigateToLogin() {
        // Assigning value directly must happen on the main thread.
        _navigateToLogin.value = true
    }

    fun triggerNavigateToSubScriptionScreen() {
        _navigateToSubscriptionScreen.value = true
    }
}
