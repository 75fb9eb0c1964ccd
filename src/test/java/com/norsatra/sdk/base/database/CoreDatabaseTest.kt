/*
 * Checks CoreDatabase's DAOs directly, with no activity: the database is built from the
 * application context, rows are inserted and then read back. The search test seeds media, products
 * and playlists so that exactly one row of each table has "yoga" in its title. It queries both
 * "yoga" and "Yoga", so a match may not depend on case. After each test the database is closed and
 * stopApp runs.
 */
package com.norsatra.sdk.base.database

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.norsatra.sdk.event.entity.EventLogSegment
import com.norsatra.sdk.event.entity.IVEvent
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.playlist.Playlist
import com.norsatra.sdk.product.entity.Product
import kotlinx.coroutines.runBlocking
import com.norsatra.testing.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreDatabaseTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own newly built database.
     */
    private val db = CoreDatabase.buildDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        db.close()
        stopApp()
    }

    /**
     * The JSON keys are snake_case ("resource_id"), as Media.fromString reads them; id and title
     * are put into the text as given.
     */
    private fun media(id: Long, title: String) =
        Media.fromString("""{"resource_id":$id,"title":"$title","description":"A class","type":"video"}""")

    private fun product(id: Long, title: String) =
        Gson().fromJson("""{"product_id":$id,"title":"$title","description":"A course"}""", Product::class.java)

    @Test
    fun searchFindsStoredMediaProductsAndPlaylistsByAWordOfTheirTitle() = runBlocking {
        db.mediaDao().insertMedia(listOf(media(1, "Morning Yoga Flow"), media(2, "Evening Run")))
        db.productDao().insert(listOf(product(10, "Yoga Basics"), product(11, "Strength Plan")))
        db.playlistDao().insert(listOf(Playlist(20, "Yoga mornings"), Playlist(21, "Runs")))
        val search = db.searchDao()

        // "yoga" finds "Morning Yoga Flow" (id 1) but not "Evening Run", though the title has
        // "Yoga" with a capital.
        assertEquals(listOf(1L), search.findMediaMatchingSearch("yoga").map { it.resourceId })
        assertEquals(listOf(10L), search.findProductsMatchingSearch("Yoga").map { it.productId })
        assertEquals(listOf(20L), search.findPlaylistsMatchingSearch("yoga").map { it.id })
        assertTrue(search.findMediaMatchingSearch("pilates").isEmpty())
        assertTrue(search.findProductsMatchingSearch("pilates").isEmpty())
    }

    @Test
    fun storedEventsAreReadBack() = runBlocking {
        val dao = db.ivEventDao()
        // The segment (5, 20) goes through storage and must come back equal to what was stored.
        dao.insert(IVEvent(type = "view_segment", occurredAt = 100, resourceId = 1, segment = EventLogSegment(5, 20)))

        val events = dao.all()
        assertEquals(1, events.size)
        assertEquals("view_segment", events[0].type)
        assertEquals(EventLogSegment(5, 20), events[0].segment)

        // Deleting every row read back must leave the table empty.
        dao.delete(*events.toTypedArray())
        assertTrue(dao.all().isEmpty())
    }
}
