/*
 * Gson-mapped user and account fields that Room stores as user-table columns through User's
 * @Embedded. Config is renamed details_config so it does not clash with User's own config column.
 * Every field is nullable and mutable.
 */
package com.norsatra.sdk.user.entity

import androidx.room.ColumnInfo
import com.norsatra.sdk.config.Config
import com.google.gson.annotations.SerializedName

data class UserDetails(
    @SerializedName(value = "id")
    var userId: Int?,
    @SerializedName(value = "first_name")
    var firstName: String?,
    @SerializedName(value = "last_name")
    var lastName: String?,
    @SerializedName(value = "email")
    var email: String?,
    @SerializedName(value = "company")
    var company: String?,
    @SerializedName(value = "account_id")
    var accountId: Int?,
    @SerializedName(value = "account_name")
    var accountName: String?,
    @SerializedName(value = "disabled")
    var disabled: Boolean?,
    @SerializedName(value = "disable_streaming")
    var disableStreaming: Boolean?,
    @SerializedName(value = "disable_downloads")
    var disableDownloads: Boolean?,
    @SerializedName(value = "isTvod")
    var isTvod: Boolean?,
    @SerializedName(value = "isSvod")
    var isSvod: Boolean?,
    @SerializedName(value = "config")
    @ColumnInfo(name = "details_config")
    var config: Config?,
    @SerializedName(value = "pos_location")
    var pos_location: String?,
    @SerializedName(value = "subscription_status")
    var subscription_status: String?
) {
    /**
     * Builds the name from company, email and accountId, stores it in accountName and returns it.
     * Nulls render as "null", so company "X", email "e" and accountId 7 give "X - e (7)".
     */
    fun generateAccountName() :String{
        accountName = "$company - $email ($accountId)"
        return accountName as String
    }
}
