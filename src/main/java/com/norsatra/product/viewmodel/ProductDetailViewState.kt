/*
 * Holds the product detail screen's state: product, list items and group download status, all
 * optional, plus a required status naming which part last changed.
 */
package com.norsatra.product.viewmodel

import com.norsatra.product.view.ProductDetailListItem
import com.norsatra.sdk.download.GroupDownloadStatus
import com.norsatra.sdk.product.entity.Product

data class ProductDetailViewState(
    var product: Product? = null,
    var productDetailListItems: List<ProductDetailListItem>? = null,
    var downloadStatus: GroupDownloadStatus? = null,
    var status: State
) {
    enum class State { LOADING, PRODUCT_RECEIVED, SHOW_ITEMS, UPDATE_DOWNLOAD_STATUS }
}
