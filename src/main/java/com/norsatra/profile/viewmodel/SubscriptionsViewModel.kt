/*
 * Fetches the user's subscriptions from the user repository on demand; callers must run it in a
 * coroutine and handle a null response.
 */
package com.norsatra.profile.viewmodel

import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.user.api.UserSubscriptionsResponse
import com.norsatra.sdk.user.repository.UserRepository

class SubscriptionsViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    suspend fun getUserSubscriptions(): UserSubscriptionsResponse? =
        userRepository.getUserSubscriptions()
}
