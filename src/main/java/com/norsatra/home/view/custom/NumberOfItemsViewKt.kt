/*
 * Lets data-binding layouts set app:media_count by forwarding the value to setNumberOfItems.
 */
@file:JvmName("NumberOfItemsViewKt")

package com.norsatra.home.view.custom

import androidx.databinding.BindingAdapter

@BindingAdapter("app:media_count")
fun NumberOfItemsView.setMediaCount(mediaCount: Int) {
    setNumberOfItems(mediaCount)
}
