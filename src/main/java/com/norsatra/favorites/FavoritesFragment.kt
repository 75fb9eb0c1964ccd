/*
 * Shows the favorites screen and opens media or product detail screens when their items are
 * tapped. onCreateView logs the screen view, inflates the binding with the loading flag set and
 * attaches the adapter. onViewCreated then observes the view model's favorites and sets the
 * container title. Each emitted section replaces the adapter's items and clears the loading flag.
 */
package com.norsatra.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.norsatra.R
import com.norsatra.base.BaseFragment
import com.norsatra.databinding.FragmentFavoritesBinding
import com.norsatra.home.view.adapter.ListRowSectionFavorite
import com.norsatra.media.view.MediaDetailFragment
import com.norsatra.product.view.ProductDetailFragment
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : BaseFragment() {

    private lateinit var binding: FragmentFavoritesBinding
    private val favoriteViewModel: FavoriteViewModel by viewModel()
    /**
     * The adapter is created with the fragment and reused when the view is recreated; its click
     * callbacks call this fragment's navigation methods.
     */
    private val adapter = VerticalFavoritesAdapter(::navigateToMedia, ::navigateToProduct)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        IVSDK.analyticsLogger.trackScreenView("FavoritesScreen")
        this.binding = FragmentFavoritesBinding.inflate(inflater)
        // The loading flag stays true until setItems handles the first emitted section.
        this.binding.isLoading = true
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, before the
        // next onCreateView replaces binding.
        favoriteViewModel.favorites.observe(viewLifecycleOwner, Observer { section ->
            setItems(section)
        })

        setUpContainerView(
            getString(R.string.text_favorites),
            true
        )
    }

    private fun setItems(section: ListRowSectionFavorite) {
        adapter.setFavorites(section.favorites, section.media, section.products)
        binding.isLoading = false
        // The empty state depends only on section.favorites; media and products do not change it.
        binding.isEmpty = section.favorites.isEmpty()
    }

    private fun navigateToMedia(media: Media) {
        findNavController().navigate(
            R.id.action_favoritesFragment_to_mediaDetailFragment,
            MediaDetailFragment.createNavBundle(media))
    }

    private fun navigateToProduct(product: Product) {
        findNavController().navigate(
            R.id.action_favoritesFragment_to_productDetailFragment,
            ProductDetailFragment.createNavBundle(product))
    }

}
