/*
 * Holds a DefaultDataSourceFactory given at construction and declares no other members.
 */
package com.norsatra.media.viewmodel

import com.norsatra.base.BaseViewModel
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class PlayerViewModel constructor(
    private val dataSourceFactory: DefaultDataSourceFactory,
) : BaseViewModel() {
}
