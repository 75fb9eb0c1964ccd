/*
 * Room data access for the user table, extending BaseDao<User> with queries that read every row,
 * find rows by primary id or account name, pick the latest-updated row, and delete. The
 * accountName and accountId columns come from User's embedded UserDetails.
 */
package com.norsatra.sdk.user.db

import androidx.room.Dao
import androidx.room.Query
import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.user.entity.User

@Dao
interface UserDao : BaseDao<User> {
    @Query("SELECT * FROM user")
    suspend fun allUsers(): List<User>

    @Query("SELECT * FROM user where userPrimaryId = :id")
    suspend fun findUser(id: Int): User

    @Query("SELECT * FROM user where accountName = :accountName")
    suspend fun getUserByAccountName(accountName: String): List<User>

    /**
     * Not suspend, so it blocks its caller; the descending sort with limit 1 returns the row with
     * the largest dateUpdated.
     */
    @Query("select * from user order by dateUpdated desc limit 1")
    fun getLastUpdatedUser(): User

    /**
     * Deletes only a row where both ids match.
     */
    @Query("DELETE FROM user where userPrimaryId = :userId AND accountId = :accountId")
    suspend fun deleteUser(userId: Int, accountId: Int)

    @Query("DELETE FROM user")
    suspend fun deleteAll()
}
