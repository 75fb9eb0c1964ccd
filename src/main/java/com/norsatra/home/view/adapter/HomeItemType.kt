/*
 * Tags a home item as a product or as media, each with a fixed integer value.
 */
package com.norsatra.home.view.adapter

enum class HomeItemType(val value: Int) {
    PRODUCT(0),
    MEDIA(1)
}
