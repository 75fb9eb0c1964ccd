/*
 * Creates the playlist service proxy from the Retrofit instance that Koin resolves.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.playlist.api.PlaylistApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

internal val playlistApiDefinition: Definition<PlaylistApi> = {
    get<Retrofit>().create(PlaylistApi::class.java)
}
