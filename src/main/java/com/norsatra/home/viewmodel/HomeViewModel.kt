/*
 * Builds the home screen as a set of LiveData sections, each taking a repository stream, dropping
 * equal repeats with distinctUntilChanged and wrapping the result in a ListRowSection tagged with
 * its ViewHolderViewType. refreshAll starts a coroutine that syncs feature flags and refreshes
 * media, products and favorites, and meanwhile subscribes one shared observer to every section.
 * That observer therefore receives sections one at a time, in whatever order their sources emit,
 * and must tell them apart by view type. Three extra sections depend on the user's custom filters
 * and are attached only once the user has been loaded, and upsertUserDevice keeps the device
 * record in step with the current token and uuid.
 */
package com.norsatra.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import com.norsatra.base.BaseViewModel
import com.norsatra.home.view.adapter.ListRowSection
import com.norsatra.home.view.adapter.ListRowSectionBasedOnFavorite
import com.norsatra.home.view.adapter.ListRowSectionFavorite
import com.norsatra.home.view.adapter.ListRowSectionMedia
import com.norsatra.home.view.adapter.ListRowSectionPlaylist
import com.norsatra.home.view.adapter.ListRowSectionProduct
import com.norsatra.home.view.adapter.ViewHolderViewType
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.favorites.entity.Favorite
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.featureflags.entity.FeatureFlag
import com.norsatra.sdk.featureflags.repository.FeatureFlagRepository
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.playlist.repository.PlaylistRepository
import com.norsatra.sdk.product.repository.ProductRepository
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.user.repository.UserRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel (val mediaRepository: MediaRepository,
                     val productRepository: ProductRepository,
                     val favoritesRepository: FavoritesRepository,
                     val playlistRepository: PlaylistRepository,
                     val userRepository: UserRepository,
                    val featureFlagRepository: FeatureFlagRepository)  : BaseViewModel() {

    /**
     * Exposed straight from the repository with no distinctUntilChanged, so every emission reaches
     * observers even when the flags are equal.
     */
    val featureFlags:LiveData<List<FeatureFlag>> = featureFlagRepository.getFeatureFlagsAsLiveData()

    /**
     * distinctUntilChanged keeps a refresh that returns equal data from rebuilding the row; map
     * then wraps each remaining value with its fixed view type.
     */
    private val featuredMediaSection: LiveData<ListRowSectionMedia> = Transformations.distinctUntilChanged(mediaRepository.getFeaturedMediaAsLiveData()).map {
        ListRowSectionMedia(it, ViewHolderViewType.FEATURED_MEDIA)
    }

    private val popularMediaSection: LiveData<ListRowSectionMedia> = Transformations.distinctUntilChanged(mediaRepository.getPopularMediaAsLiveData()).map {
        ListRowSectionMedia(it, ViewHolderViewType.POPULAR_MEDIA)
    }

    private val recentlyAddedMedia: LiveData<ListRowSectionMedia> = Transformations.distinctUntilChanged(mediaRepository.getRecentlyAddedMediaAsLiveData()).map {
        ListRowSectionMedia(it, ViewHolderViewType.RECENTLY_ADDED_MEDIA)
    }

    private val recentlyViewedMedia: LiveData<ListRowSectionMedia> = Transformations.distinctUntilChanged(mediaRepository.getRecentlyViewedMediaAsLiveData()).map {
        ListRowSectionMedia(it, ViewHolderViewType.RECENTLY_VIEWED)
    }

    private val featuredProductsSection: LiveData<ListRowSectionProduct> = Transformations.distinctUntilChanged(productRepository.getFeaturedProductsAsLiveData()).map {
        ListRowSectionProduct(it, ViewHolderViewType.FEATURED_PRODUCTS)
    }

    private val popularProductsSection: LiveData<ListRowSectionProduct> = Transformations.distinctUntilChanged(productRepository.getPopularProductsAsLiveData()).map {
        ListRowSectionProduct(it, ViewHolderViewType.POPULAR_PRODUCTS)
    }

    private val recentProductsSection: LiveData<ListRowSectionProduct> = Transformations.distinctUntilChanged(productRepository.getRecentProductsAsLiveData()).map {
        ListRowSectionProduct(it, ViewHolderViewType.RECENTLY_ADDED_PRODUCTS)
    }

    private val playlists: LiveData<ListRowSectionPlaylist> = Transformations.distinctUntilChanged(playlistRepository.getAllPlaylistsAsLiveData()).map {
        ListRowSectionPlaylist(it, ViewHolderViewType.PLAYLISTS)
    }

    /**
     * Must be called on the main thread, since LiveData.observe requires it. Observers are
     * registered right away rather than after the refresh, so a section can deliver cached data
     * first and refreshed data later. The favorites section and the three filter sections create
     * new LiveData on every call, so calling this twice gives the observer duplicate deliveries
     * for those rows.
     */
    fun refreshAll(owner: LifecycleOwner, observer: Observer<ListRowSection>) {
        launch {
            // Runs sequentially inside one coroutine: flags are synced before media, media before
            // products, and products before favorites.
            featureFlagRepository.syncFeatureFlags()
            /* Refresh the data */
            mediaRepository.refresh()
            productRepository.refresh()
            favoritesRepository.refresh()
        }

        /* Then register to repository to listen for changes */
        featuredMediaSection.observe(owner, observer)
        featuredProductsSection.observe(owner, observer)
        popularMediaSection.observe(owner, observer)
        popularProductsSection.observe(owner, observer)
        recentlyAddedMedia.observe(owner, observer)
        recentProductsSection.observe(owner, observer)
        recentlyViewedMedia.observe(owner, observer)
        // The liveData block starts only when this observer becomes active, and it fetches once
        // per call to getFavorites.
        getFavorites().observe(owner, observer)
        playlists.observe(owner, observer)

        /* Section from user settings */
        getAbsAndCoreWorkoutSection(owner, observer)
        getThirtyMinutesSection(owner, observer)
        getPilatesSection(owner, observer)
    }

    /**
     * Runs on GlobalScope rather than the view model's scope, so it continues after the screen
     * closes; failures go to IVSDKErrorHandler, and the returned Job lets a caller wait for or
     * cancel the work.
     */
    fun upsertUserDevice(token:String?, uuid:String): Job = GlobalScope.launch(IVSDKErrorHandler) {
        val userDevices = userRepository.getUserDevices()
        // Devices are matched by notification token as it is sent, so a missing token (sent empty)
        // matches the device registered without one.
        val userDevice = userDevices?.firstOrNull { it.notificationDeviceToken.orEmpty() == token.orEmpty() }

        // Example: a matched device with the same uuid leaves everything unchanged; the same token
        // with a new uuid and a known id triggers an update; no token match creates a device. A
        // match whose id is null is left untouched.
        if(userDevice != null) {
            if(userDevice.uuid != uuid && userDevice.id != null) {
                userRepository.updateUserDevice(token.orEmpty(), true, uuid, userDevice.id!!)
            }
        } else {
            userRepository.createUserDevice(token.orEmpty(), true, uuid)
        }
    }

    /**
     * Picks the first custom filter with this key. Null entries are skipped because a null key
     * compares unequal, and if the user or the filter is missing, no section is added.
     */
    private fun getAbsAndCoreWorkoutSection(lifecycleOwner: LifecycleOwner, observer: Observer<ListRowSection>) {
        launch {
            getUser()?.customFilters?.filter {
                it?.key.equals("custom_filter_3")
            }?.firstOrNull()?.let { filter ->
                ViewHolderViewType.ABS_AND_CORE_FILTER_MEDIA.title = filter.title
                // The title was just written onto the shared enum constant, before the observer is
                // attached, so the first emission already carries it; every holder of this view
                // type sees the same title.
                Transformations.distinctUntilChanged(mediaRepository.getAbsAndCoreWorkoutFilteredMediaAsLiveData(filter.id.toString(), filter.pageLimit))
                    .map {
                        ListRowSectionMedia(it, ViewHolderViewType.ABS_AND_CORE_FILTER_MEDIA)
                    }.observe(lifecycleOwner, observer)
            }
        }
    }

    /**
     * Same pattern as the abs-and-core section, keyed on custom_filter_2.
     */
    private fun getThirtyMinutesSection(lifecycleOwner: LifecycleOwner, observer: Observer<ListRowSection>) {
        launch {
            getUser()?.customFilters?.filter {
                it?.key.equals("custom_filter_2")
            }?.firstOrNull()?.let { filter ->
                ViewHolderViewType.THIRTY_MIN_FILTER_MEDIA.title = "${filter.title}"
                Transformations.distinctUntilChanged(mediaRepository.getThirtyMinWorkoutFilteredMediaAsLiveData(filter.id.toString(), filter.pageLimit))
                    .map {
                        ListRowSectionMedia(it, ViewHolderViewType.THIRTY_MIN_FILTER_MEDIA)
                    }.observe(lifecycleOwner, observer)
            }
        }
    }

    /**
     * Same pattern as the abs-and-core section, keyed on custom_filter_1.
     */
    private fun getPilatesSection(lifecycleOwner: LifecycleOwner, observer: Observer<ListRowSection>) {
        launch {
            getUser()?.customFilters?.filter {
                it?.key.equals("custom_filter_1")
            }?.firstOrNull()?.let { filter ->
                ViewHolderViewType.PILATES_FILTER_MEDIA.title = "${filter.title}"
                Transformations.distinctUntilChanged(mediaRepository.getPilatesFilteredMediaAsLiveData(filter.id.toString(), filter.pageLimit))
                    .map {
                        ListRowSectionMedia(it, ViewHolderViewType.PILATES_FILTER_MEDIA)
                    }.observe(lifecycleOwner, observer)
            }
        }
    }

    /**
     * Suspends while the repository loads the user; a refresh calls it three times, once per
     * filter section.
     */
    suspend fun getUser(): User? {
        return userRepository.getUser()
    }

    private fun getFavorites(): LiveData<ListRowSection> {
        // Emits the favorites row first, then at most one related row, so the observer sees up to
        // two sections from this source.
        return liveData(IVSDKErrorHandler) {

            val retrievedFavorites = favoritesRepository.getFavorites()
            val favoriteMediaResponse = mediaRepository.getFavoriteMedia()
            // A missing body becomes an empty list, so the favorites row is still emitted when the
            // media or product call returns no data.
            val favoriteMedia = favoriteMediaResponse.data ?: listOf()
            val favoriteProducts = productRepository.getFavoriteProducts()
            val favoriteProductList = favoriteProducts.data ?: listOf()

            emit(ListRowSectionFavorite(retrievedFavorites, favoriteMedia, favoriteProductList, ViewHolderViewType.FAVORITES))

            /*Emit the related media/products based on the favorites (product > media)*/
            val listFavorites = mutableListOf<Favorite>()
            var relatedFetched = false
            // Starts with empty media and product lists; the two loops below fill in whichever
            // lists their requests return.
            val listRowSectionBasedOnFavorite = ListRowSectionBasedOnFavorite(
                retrievedFavorites,
                listOf(),
                listOf(),
                ViewHolderViewType.BASED_ON_FAVORITES
            )
            // Only the first product favorite in list order is used. Example: for favorites [media
            // A, product B, product C], related products come from B alone and related media from
            // A.
            for(favorite:Favorite in retrievedFavorites) {
                if(favorite.itemType?.lowercase() == ItemType.PRODUCT.value.lowercase()) {
                    listFavorites.add(favorite)
                    /*Refresh the related product based on the top favorite*/
                    val response = productRepository.getRelatedProducts(favorite.productId)

                    if(response.isSuccessful) {
                        listRowSectionBasedOnFavorite.products = response.data ?: listOf()
                        relatedFetched = true
                    }
                    // Stops after the first product favorite even when its request failed, so a
                    // later product favorite is never tried.
                    break
                }
            }


            // Scans again from the start for the first media favorite, and looks up related media
            // by resourceId rather than productId.
            for(favorite:Favorite in retrievedFavorites) {
                if(favorite.itemType?.lowercase() == ItemType.MEDIA.value.lowercase()) {
                    listFavorites.add(favorite)
                    /*Refresh the related media based on the top favorite*/
                    val response = mediaRepository.getRelatedMedia(favorite.resourceId)
                    if(response.isSuccessful) {
                        listRowSectionBasedOnFavorite.media = response.data ?: listOf()
                        // The based-on-favorites section is emitted once after both loops, when
                        // either related call succeeded.
                        relatedFetched = true
                    }
                    break
                }
            }
            // With no product or media favorites, or with both related requests failing, only the
            // favorites row is emitted.
            if(relatedFetched) {
                emit(listRowSectionBasedOnFavorite)
            }
        }
    }
}
