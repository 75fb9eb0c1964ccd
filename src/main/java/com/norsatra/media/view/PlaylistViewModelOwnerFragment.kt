/*
 * Function0 that always returns the fragment it was built with.
 */
package com.norsatra.media.view

import androidx.fragment.app.Fragment

private class PlaylistViewModelOwnerFragment(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
