/*
 * Returns the current user from the user repository through a suspending call; the result may be
 * null.
 */
package com.norsatra.profile.viewmodel

import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.user.repository.UserRepository

class ProfileViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    suspend fun getUserDetail(): User? {
        return userRepository.getUser();
    }
}
