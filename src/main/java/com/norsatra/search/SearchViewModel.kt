/*
 * Builds the search screen's list of sections for one term. It asks the repository to run the
 * search, then reads the matching media, products and playlists for that term. It emits one
 * LiveData value that holds a section for each category with results.
 */
package com.norsatra.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.base.BaseViewModel
import com.norsatra.home.view.adapter.ListRowSection
import com.norsatra.home.view.adapter.ListRowSectionMedia
import com.norsatra.home.view.adapter.ListRowSectionPlaylist
import com.norsatra.home.view.adapter.ListRowSectionProduct
import com.norsatra.home.view.adapter.ViewHolderViewType
import com.norsatra.sdk.search.SearchRepository

class SearchViewModel(val searchRepository: SearchRepository) : BaseViewModel() {

    fun getSearchResults(searchTerm: String): LiveData<List<ListRowSection>> = liveData {

        // Called first with the same term, before the three getters below read results for it.
        searchRepository.findAllMatching(searchTerm)

        val matchingMedia = searchRepository.getMediaForSearchTerm(searchTerm)
        val matchingProducts = searchRepository.getProductsForSearchTerm(searchTerm)
        val matchingPlaylists = searchRepository.getPlaylistsForSearchTerm(searchTerm)

        // Sections keep the order media, products, playlists, and an empty category adds no
        // section. With no matches at all, an empty list is emitted.
        val sections = mutableListOf<ListRowSection>()
        if (matchingMedia.isNotEmpty()) sections.add(ListRowSectionMedia(matchingMedia, ViewHolderViewType.MATCHING_MEDIA))
        if (matchingProducts.isNotEmpty()) sections.add(ListRowSectionProduct(matchingProducts, ViewHolderViewType.MATCHING_PRODUCTS))
        if (matchingPlaylists.isNotEmpty()) sections.add(ListRowSectionPlaylist(matchingPlaylists, ViewHolderViewType.MATCHING_PLAYLISTS))
        emit(sections)
    }

}
