/*
 * Feeds a RecyclerView with one product detail card plus related media rows, sorting incoming
 * items by their view-type value. The adapter keeps the latest group download status and the live
 * detail holder. A status pushed through setDownloadStatus reaches the visible card at once and is
 * reapplied whenever that card rebinds. Media clicks, favorite taps and offline-switch changes go
 * back to the constructor callbacks, and a media click also passes every media row's Media.
 */
package com.norsatra.product.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.norsatra.databinding.ViewListCardDetailProductBinding
import com.norsatra.databinding.ViewListCardMediaRelatedItemBinding
import com.norsatra.media.view.adapter.RelatedMediaItemViewHolder
import com.norsatra.sdk.download.GroupDownloadStatus
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.utils.updateDownloadText
import com.norsatra.utils.EmptyRowHolder
import androidx.recyclerview.widget.RecyclerView

class ProductDetailAdapter(
  val onMediaItemSelectedListener: (Media, List<Media>) -> Unit,
  val onOfflineSelectedListener: (Product, Boolean) -> Unit,
  val onFavoriteSelectedListener: (Product) -> Unit,
  val onLockedClickListener: (Media) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Kept sorted by type value, so getItemViewType can read the type straight from the list
   * position.
   */
  private var items: List<ProductDetailListItem> = listOf()
  /**
   * Null until the first push; binding skips the status while it is null.
   */
  private var downloadStatus: GroupDownloadStatus? = null
  /**
   * Built from the setItems parameter rather than the sorted list, so it keeps the caller's
   * original order.
   */
  private var otherMedia: List<Media>? = null
  /**
   * Holder most recently created for PRODUCT_DETAIL, so a status update can reach the card without
   * a rebind.
   */
  private var detailViewHolder: DetailViewHolder? = null
  private var isLoadFinished: Boolean = false
  /**
   * Read only when a media row binds, and setRatingsEnable does not notify, so only rows bound
   * afterwards see a change.
   */
  private var ratingsEnable: Boolean = false

  init {
    // With stable ids, getItemId must give each row the same id across calls to setItems.
    setHasStableIds(true)
  }

  fun setItems(items: List<ProductDetailListItem>) {
    // sortedBy is stable, so two media items that share a type keep their relative order.
    this.items = items.sortedBy { it.type.value }
    this.otherMedia = items.filter { it.type == ViewType.PRODUCT_MEDIA_ITEM }
      .map { it.media!! }

    notifyDataSetChanged()
  }

  override fun getItemId(position: Int): Long {
    if (items.isEmpty()) {
      return 0L
    }

    // Position 0 always takes the productId of the first PRODUCT_DETAIL item found, whatever row
    // sits there.
    if (position == 0) {
      val first = items.firstOrNull { it.type == ViewType.PRODUCT_DETAIL }
      return first?.product?.productId ?: 0L
    }

    val media = items[position].media
    // A row without media falls back to its index, so a media-less row at position 3 gets id 3.
    return media?.resourceId ?: position.toLong()
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].type.value
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    // Unrecognised types get an EmptyRowHolder.
    return when (ViewType.getViewType(viewType)) {
      ViewType.PRODUCT_DETAIL -> {
        val view = ViewListCardDetailProductBinding.inflate(inflater, parent, false)
        this.detailViewHolder = DetailViewHolder(view)
        detailViewHolder!!
      }
      ViewType.PRODUCT_MEDIA_ITEM -> ViewListCardMediaRelatedItemBinding
        .inflate(inflater, parent, false)
        .let { view ->
          RelatedMediaItemViewHolder(
            view,
            { media -> onMediaItemSelectedListener(media, otherMedia ?: emptyList()) },
            onLockedClickListener = { media -> onLockedClickListener(media) },
          )
        }
      else -> EmptyRowHolder.new(parent.context)
    }
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is DetailViewHolder) {
      // Detail items must carry a product.
      holder.setProduct(items[position].product!!)
      // The status is reapplied on bind because it may arrive before the rebound product.
      downloadStatus?.let { holder.setDownloadStatus(it) }
    } else if (holder is RelatedMediaItemViewHolder) {
      holder.setMedia(items[position].media!!, false, ratingsEnable)
    }
  }

  fun setDownloadStatus(status: GroupDownloadStatus) {
    this.downloadStatus = status
    // Stored first, so a detail holder created later still gets the status on bind.
    detailViewHolder?.setDownloadStatus(status)
  }

  fun setRatingsEnable(ratingEnable: Boolean) {
    this.ratingsEnable = ratingEnable
  }

  inner class DetailViewHolder(val binding: ViewListCardDetailProductBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var product: Product? = null

    fun setProduct(product: Product) {
      this@DetailViewHolder.product = product
      binding.setTitle(product.title)

      binding.imageView.load(product.images?.horizontalCoverArt?.original)

      // The long description wins when it is non-empty; otherwise the short one is shown.
      if (product.longDescription.isNullOrEmpty())
        binding.itemDescription.setDescription(product.description)
      else {
        binding.itemDescription.setDescription(product.longDescription)
      }

      binding.itemDescription.setUpdateContent {
        isLoadFinished = it
        if (product.longDescription.isNullOrEmpty())
          binding.itemDescription.setDescription(product.description) else {
          binding.itemDescription.setDescription(product.longDescription)
        }
        detailViewHolder?.adapterPosition?.let {
          notifyItemChanged(it)
        }
      }
      binding.itemDescription.setUpdateContent {
        isLoadFinished = it
        if (product.longDescription.isNullOrEmpty())
          binding.itemDescription.setDescription(product.description) else {
          binding.itemDescription.setDescription(product.longDescription)
        }
        detailViewHolder?.adapterPosition?.let {
          notifyItemChanged(it)
        }
      }

      binding.itemDuration.text = product.numberOfMediaItems
      binding.viewFavoriteToggle.setOnClickListener {
        onFavoriteSelectedListener(product)
      }
      // A null favorite counts as not selected.
      binding.viewFavoriteToggle.isSelected = product.favorite == true

      // When islocked is null, the offline toggle keeps whatever state it already had.
      product.islocked?.let {
        if (it) {
          binding.viewOfflineToggle.visibility = View.GONE
        } else {
          binding.viewOfflineToggle.apply {
            // The listener is removed before isChecked is restored, so a rebind does not fire
            // onOfflineSelectedListener.
            setOnCheckedChangeListener(null)
            visibility = View.VISIBLE
            isChecked = product.isOffline
            setOnCheckedChangeListener { button, isChecked ->
              onOfflineSelectedListener(
                product,
                isChecked
              )
            }
          }
        }
      }
    }

    fun setDownloadStatus(status: GroupDownloadStatus) {
      // Offline products show progress text derived from the status; all others show a fixed
      // Download label.
      if (product?.isOffline == true) {
        binding.viewOfflineToggle.updateDownloadText(status)
      } else {
        binding.viewOfflineToggle.setText("Download")
      }
    }
  }
}
