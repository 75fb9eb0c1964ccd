/*
 * A home row carrying favorites together with media and products. Data-class equality lets
 * HomeAdapter.addSection skip a copy whose values are unchanged.
 */
package com.norsatra.home.view.adapter

import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product

data class ListRowSectionBasedOnFavorite(
    var favorites: List<Favorite>,
    var media: List<Media>,
    var products: List<Product>,
    var viewType: ViewHolderViewType
) : ListRowSection(viewType) {
    /**
     * Shows only when there is at least one favorite and at least one media or product item.
     */
    override fun shouldDisplay(): Boolean {
        return favorites.isNotEmpty() && (media.isNotEmpty() || products.isNotEmpty())
    }
}
