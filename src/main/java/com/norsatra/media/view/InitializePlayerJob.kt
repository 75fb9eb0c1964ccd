/*
 * Suspend wrapper that runs the fragment's player initialization when invoked.
 */
package com.norsatra.media.view

private class InitializePlayerJob(private val fragment: MediaDetailFragment) {
    suspend operator fun invoke() {
        fragment.initializePlayer()
    }
}
