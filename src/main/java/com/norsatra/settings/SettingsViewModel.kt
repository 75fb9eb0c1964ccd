/*
 * Provides the settings page's text values from the current user's config, plus a logout call.
 * Each getter fetches the user again and returns null when the user or its config is absent.
 */
package com.norsatra.settings

import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.user.repository.UserRepository

class SettingsViewModel(
    private val userRepository: UserRepository
): BaseViewModel() {

    suspend fun getTermsOfService():String?{
        return userRepository.getUser()?.config?.termsOfService
    }

    suspend fun getPrivacyPolicy():String?{
        return userRepository.getUser()?.config?.privacyPolicy
    }

    suspend fun getFAQ():String?{
        return userRepository.getUser()?.config?.faq
    }

    suspend fun logoutUser(){
        IVAuthenticator.logoutUser()
    }
}
