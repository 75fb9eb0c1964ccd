/*
 * Base home row holding a mutable type. By default it never displays.
 */
package com.norsatra.home.view.adapter

open class ListRowSection(
    var type: ViewHolderViewType
) {
    open fun shouldDisplay(): Boolean {
        return when (type) {
            else -> false
        }
    }
}
