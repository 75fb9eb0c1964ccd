/*
 * Implements UserRepository over a Retrofit UserApi and a local UserDao. Both getUser overloads
 * pass their response through saveUser, which inserts the user into the DAO before returning it.
 * Lookups and deletions read only from the DAO. Device calls build a DeviceTokenRequest from the
 * arguments and the Build values. Network failures are thrown to the caller, except in
 * fetchIdAndNavigate, which turns them into null.
 */
package com.norsatra.sdk.user.repository

import android.os.Build
import com.norsatra.sdk.user.api.DeviceTokenRequest
import com.norsatra.sdk.user.api.SubscriptionRequest
import com.norsatra.sdk.user.api.SubscriptionResponse
import com.norsatra.sdk.user.api.UserApi
import com.norsatra.sdk.user.api.UserSubscriptionsResponse
import com.norsatra.sdk.user.db.UserDao
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.user.entity.UserDetails
import com.norsatra.sdk.user.entity.UserDevice
import retrofit2.Response
import java.util.concurrent.CancellationException

internal class UserRepositoryImpl(private val api: UserApi, private val dao: UserDao) :
    UserRepository {

    // Current Unix time in seconds
    private fun timestamp(): Long {
        // Integer division drops the milliseconds, so 12345678 ms becomes 12345 s.
        return System.currentTimeMillis()/1000
    }

    override suspend fun getUser(): User? = saveUser(api.getUser(timestamp()))

    /**
     * The token is sent with a "Bearer " prefix in front of it.
     */
    override suspend fun getUser(token: String): User? = saveUser(api.getUser("Bearer $token",timestamp()))

    override suspend fun checkSubscriptionForCrunch(
        storeId: String,
        srcSystem: String,
        email: String,
        password: String,
        location: String
    ): SubscriptionResponse? {
        val request = SubscriptionRequest(srcSystem, email, password, location)
        // Retrofit's body() is null for a non-2xx status, so a rejected check returns null rather
        // than throwing.
        return api.checkSubscriptionForCrunch(storeId, request).body()
    }

    override suspend fun createUserDevice(
        deviceToken: String,
        notificationsEnabled: Boolean,
        uuid: String
    ) {
        // The id is left null for a new device, while updateUserDevice fills it with deviceId.
        val deviceTokenRequest = DeviceTokenRequest(
            UserDevice(
                id = null,
                notificationsEnabled = notificationsEnabled,
                deviceType = "android",
                notificationDeviceToken = deviceToken,
                deviceSubType = "phone",
                uuid = uuid,
                osVersion = Build.VERSION.RELEASE,
                model = Build.MODEL
            )
        )
        // The response is not read, so only a thrown exception tells the caller that registration
        // failed.
        api.createUserDevice(deviceTokenRequest)
    }

    override suspend fun updateUserDevice(
        deviceToken: String,
        notificationsEnabled: Boolean,
        uuid: String,
        deviceId: Int
    ) {
        val deviceTokenRequest = DeviceTokenRequest(
            UserDevice(
                notificationsEnabled = notificationsEnabled,
                deviceType = "android",
                notificationDeviceToken = deviceToken,
                deviceSubType = "phone",
                uuid = uuid,
                id = deviceId,
                osVersion = Build.VERSION.RELEASE,
                model = Build.MODEL
            )
        )
        api.updateUserDevice(deviceId, deviceTokenRequest)
    }

    /**
     * This is null when the response is unsuccessful or has no body.
     */
    override suspend fun getUserDevices(): List<UserDevice>? = api.getUserDevices().body()?.devices

    // Stores the fetched user locally and returns it; null if the request failed
    private suspend fun saveUser(response: Response<User>): User? {
        if (response.isSuccessful) {
            val user = response.body()
            // This runs before the insert, so whatever it sets on userDetails is part of the
            // stored row.
            user?.userDetails?.generateAccountName()
            if (user != null) dao.insert(user)
            return user
        }

        // A non-successful response leaves the database unchanged.
        return null
    }

    override suspend fun getAllUsers(): List<User> = dao.allUsers()

    /**
     * When several rows match, the first one returned by the DAO wins, and no match gives null.
     */
    override suspend fun getUserByAccountName(accountName: String): User? =
        dao.getUserByAccountName(accountName).firstOrNull()

    /**
     * An empty table gives null.
     */
    override suspend fun getRandomUser(): User? = dao.allUsers().randomOrNull()

    /**
     * The !! operator throws NullPointerException when userId or accountId is null.
     */
    override suspend fun deleteUser(user: User) =
        dao.deleteUser(userId = user.userDetails.userId!!, accountId = user.userDetails.accountId!!)

    override suspend fun deleteUser(userDetails: UserDetails) =
        dao.deleteUser(userId = userDetails.userId!!, accountId = userDetails.accountId!!)

    override suspend fun deleteAll() = dao.deleteAll()

    override suspend fun getUserSubscriptions(): UserSubscriptionsResponse? =
        api.getUserSubscriptions().body()

    override suspend fun getLatestUserFromDB(): User? = dao.getLastUpdatedUser()

    override suspend fun fetchIdAndNavigate(slug: String, isProduct: Boolean): Long? {
        // Cancellation is rethrown so the coroutine still stops, while any other exception is
        // printed and mapped to null.
        return try {
            return if (isProduct)
                api.getProductId(slug).product_id
            else
                api.getMediaId(slug).media_id
        } catch (ex: CancellationException) {
            throw ex
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

}
