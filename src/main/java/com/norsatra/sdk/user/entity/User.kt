/*
 * Room entity and Gson-mapped model for one user. It holds a primary key, a drift offset,
 * UserDetails flattened into columns, products, subscriptions, config and custom filters, and
 * registers UserTypeConverter for converted fields. Building an instance copies config into the
 * details and sets the Tvod/Svod flags from subscriptions.
 */
package com.norsatra.sdk.user.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.norsatra.sdk.config.Config
import com.norsatra.sdk.filters.entity.HomeScreenFilter
import com.google.gson.annotations.SerializedName

@Entity
@TypeConverters(UserTypeConverter::class)
data class User(
    @PrimaryKey
    var userPrimaryId: Int,
    @SerializedName(value = "drift_offset")
    val driftOffset: Int,
    @SerializedName(value = "user")
    @Embedded
    val userDetails: UserDetails,
    @SerializedName(value = "products")
    val products: ProductItems?,
    @SerializedName(value = "subscriptions")
    val subscriptions: SubscriptionItems?,
    @SerializedName(value = "app_config")
    val config: Config,
    @SerializedName(value = "custom_filters")
    val customFilters: ArrayList<HomeScreenFilter>?

    ){
    /**
     * When this row was built, which UserDao.getLastUpdatedUser orders by.
     */
    var dateUpdated: Long = System.currentTimeMillis()

    /**
     * Runs on every constructor call, so it overwrites whatever config and flags the incoming
     * details carried.
     */
    init {
        userDetails.config = config
        // If subscriptions is null, both flags keep their incoming values. An empty item list
        // gives isTvod=false and isSvod=true, and one or more items gives the reverse.
        subscriptions?.let {
            it.items.let { products ->
                if (products.isNullOrEmpty().not()) {
                    userDetails.isTvod = true
                    userDetails.isSvod = false
                } else {
                    userDetails.isTvod = false
                    userDetails.isSvod = true
                }
            }
        }
    }
}
