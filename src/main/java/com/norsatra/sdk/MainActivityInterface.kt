/*
 * Declares a single hook for an activity to set up its container view.
 */
package com.norsatra.sdk

interface MainActivityInterface {
    fun setUpContainerView()
}
