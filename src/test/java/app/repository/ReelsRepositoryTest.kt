/*
 * Tests cursor-based paging of reels. Each fetch builds a fresh repository and waits for one page.
 * The cursor returned with page 1 is passed back to get page 2, and the last page reports that no
 * further page exists.
 */
package app.repository

import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import com.qualaro.robin.kotlin.data.network.ReelsApiCall
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReelsRepositoryTest : ServerTest() {
    /**
     * An error is rethrown so that it fails the test; the success callback, which comes second,
     * completes the await with the response.
     */
    private fun fetch(page: Int, cursor: String): ReelsResponse = await { done ->
        ReelsRepository.create(HttpClientProvider.buildRetrofit().create(ReelsApiCall::class.java))
            .fetchReelsVideos(page, cursor).subscribe({ throw it }, done)
    }

    @Test
    fun reelsLoadPageByPageAfterTheCursor() {
        // The first page is requested with an empty cursor.
        val first = fetch(1, "").data
        assertEquals(listOf("v1", "v2"), first.videos.map { it.id })
        assertEquals(true, first.videos[0].productDetails.contains("Straw Hat"))

        // Page 2 only returns the right videos if it is given the cursor from the first response.
        val second = fetch(2, first.cursor).data
        assertEquals(listOf("v3"), second.videos.map { it.id })
        assertEquals("", second.videos[0].productDetails)
        // v3 is the last video, so this page reports that there is no next page.
        assertFalse(second.hasNextPage)
    }
}
