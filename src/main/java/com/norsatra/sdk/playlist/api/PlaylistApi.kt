package com.norsatra.sdk.playlist.api

import com.norsatra.sdk.playlist.Playlist
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit interface for the NorsaTra playlist endpoints.
 */
internal interface PlaylistApi {
	/**
	 * Create a new playlist
	 */
	@POST("api/apps/v3/playlists")
	suspend fun createPlaylist(@Body body: PostPlaylistRequest): Response<Playlist>

	/**
	 * Get all playlists on the account
	 */
	@GET("api/apps/v3/playlists")
	suspend fun getPlaylists(): Response<PlaylistListResponse>

	/**
	 * Get the details of a playlist with a specific [id]
	 */
	@GET("api/apps/v3/playlists/{id}")
	suspend fun getPlaylistDetail(@Path("id") id: Long): Response<Playlist>

	/**
	 * Delete the playlist with a specific [id]
	 */
	@DELETE("api/apps/v3/playlists/{id}")
	suspend fun deletePlaylist(@Path("id") id: Long): Response<ResponseBody>

	/**
	 * Edit the playlist with a specific [id]
	 */
	@PUT("api/apps/v3/playlists/{id}")
	suspend fun postPlaylist(@Path("id") id: Long, @Body body: PostPlaylistRequest): Response<Playlist>

	/**
	 * Add a media item to a list of playlists
	 */
	@POST("api/apps/v3/playlists/add_media")
	suspend fun addPlaylistMedia(@Body body: AddToPlaylistRequest): Response<ResponseBody>

	/**
	 * Remove a list of [RemoveMediaItemsRequest] items from a specified playlist
	 */
	@POST("api/apps/v3/playlists/{id}/remove_media")
	suspend fun removePlaylistMedia(@Path("id") id: Long, @Body removeMediaItemsRequest: RemoveMediaItemsRequest): Response<ResponseBody>

	/**
	 * Change the order of a playlist with a specific [id] simply by sending the new ordering through [OrderedPlaylist].
	 */
	@PUT("api/apps/v3/playlists/{id}/media_items_order")
	suspend fun updatePlaylistOrder(@Path("id") id: Long, @Body playlist: UpdatePlaylistRequest): Response<ResponseBody>
}
