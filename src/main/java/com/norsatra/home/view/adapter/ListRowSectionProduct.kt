/*
 * Pairs products with a view type; the section shows only when products is non-empty.
 */
package com.norsatra.home.view.adapter

import com.norsatra.sdk.product.entity.Product

data class ListRowSectionProduct constructor(
    var products: List<Product>,
    var viewType: ViewHolderViewType
): ListRowSection(viewType){

    override fun shouldDisplay(): Boolean{ return products.isNotEmpty() }
}
