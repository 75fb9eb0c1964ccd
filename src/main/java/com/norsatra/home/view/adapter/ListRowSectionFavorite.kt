/*
 * A home row of favorites with their media and products, compared by value as a data class when
 * HomeAdapter.addSection checks for an unchanged copy.
 */
package com.norsatra.home.view.adapter

import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product

data class ListRowSectionFavorite(
    var favorites: List<Favorite>,
    var media: List<Media>,
    var products: List<Product>,
    var viewType: ViewHolderViewType
) : ListRowSection(viewType) {
    /**
     * Any favorite is enough to show this row, even when media and products are both empty.
     */
    override fun shouldDisplay(): Boolean {
        return favorites.isNotEmpty()
    }
}
