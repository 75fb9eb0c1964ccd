/*
 * Declares the suspend operations for user data: fetching the signed-in user from the server,
 * checking a subscription, registering and updating a notification device, and reading or deleting
 * users kept locally. UserRepositoryImpl implements it with a remote API and a local DAO.
 */
package com.norsatra.sdk.user.repository

import com.norsatra.sdk.user.api.SubscriptionResponse
import com.norsatra.sdk.user.api.UserSubscriptionsResponse
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.user.entity.UserDetails
import com.norsatra.sdk.user.entity.UserDevice

interface UserRepository {

    /**
     * In UserRepositoryImpl, both getUser overloads store a fetched user locally and return null
     * when the request is not successful.
     */
    suspend fun getUser(): User?

    suspend fun getUser(token: String): User?

    suspend fun checkSubscriptionForCrunch(
        storeId: String,
        srcSystem: String,
        email: String,
        password: String,
        location: String
    ): SubscriptionResponse?

    suspend fun createUserDevice(deviceToken: String, notificationsEnabled: Boolean, uuid: String)

    suspend fun updateUserDevice(
        deviceToken: String,
        notificationsEnabled: Boolean,
        uuid: String,
        deviceId: Int
    )

    suspend fun getUserDevices(): List<UserDevice>?

    suspend fun getAllUsers(): List<User>

    suspend fun getUserByAccountName(accountName: String): User?

    suspend fun getRandomUser(): User?

    suspend fun deleteUser(user: User)

    /**
     * In UserRepositoryImpl, both deleteUser overloads need userId and accountId to be non-null.
     */
    suspend fun deleteUser(userDetails: UserDetails)

    suspend fun deleteAll()

    suspend fun getUserSubscriptions(): UserSubscriptionsResponse?

    suspend fun getLatestUserFromDB(): User?

    suspend fun fetchIdAndNavigate(slug: String, isProduct: Boolean): Long?
}
