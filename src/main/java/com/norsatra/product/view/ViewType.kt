/*
 * Row kinds for the product detail list, each with an Int code.
 */
package com.norsatra.product.view

enum class ViewType(val value: Int) {
    PRODUCT_DETAIL(0),
    PRODUCT_MEDIA_ITEM(1),
    UNKNOWN(-1);

    companion object {
        /**
         * Maps an Int code back to its kind; any other code, such as 7, gives UNKNOWN.
         */
        fun getViewType(intValue: Int): ViewType {
            return when (intValue) {
                PRODUCT_DETAIL.value -> PRODUCT_DETAIL
                PRODUCT_MEDIA_ITEM.value -> PRODUCT_MEDIA_ITEM
                else -> UNKNOWN
            }
        }
    }
}
