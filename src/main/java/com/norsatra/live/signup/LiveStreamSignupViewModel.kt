/*
 * ViewModel that holds the live-stream repository it is constructed with.
 */
package com.norsatra.live.signup

import androidx.lifecycle.ViewModel

import com.norsatra.sdk.live.repository.LiveRepository

class LiveStreamSignupViewModel(val liveRepository: LiveRepository) : ViewModel() {
}
