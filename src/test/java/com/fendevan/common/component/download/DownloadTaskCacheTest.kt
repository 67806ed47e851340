/*
 * Sets Fetch's default configuration before each test, because the cache hands out FetchDownloader
 * tasks. One cache is then checked for lookup by key, by URL and by id.
 */
package com.fendevan.common.component.download

import app.download.FetchDownloader
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's download manager: one task per key (the URL when no key is given), and a cached task follows a new URL. */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskCacheTest {

    @Before
    fun configureFetch() =
        Fetch.Impl.setDefaultInstanceConfiguration(FetchConfiguration.Builder(RuntimeEnvironment.getApplication()).build())

    @Test
    fun aKeyKeepsItsTaskWhichFollowsTheLatestUrl() {
        val cache = DownloadTaskCache()
        val keyed = cache.getOrCreateTaskInDir("material-1", "https://cdn.test/a", "/d/", null) as FetchDownloader

        // The same key with a new URL and folder returns the cached task, whose url now reads the
        // new one.
        assertSame(keyed, cache.getOrCreateTaskInDir("material-1", "https://cdn.test/b", "/e/", null))
        assertEquals("https://cdn.test/b", keyed.url)

        val byUrl = cache.getOrCreateTask("https://cdn.test/c", "/d/", null)
        // Without a key the URL serves as the key, so asking again for that URL with another
        // folder returns the same task.
        assertSame(byUrl, cache.getOrCreateTask("https://cdn.test/c", "/f/", null))
        assertNotSame(keyed, byUrl)
        assertSame(keyed, cache.findTaskById(keyed.id))
    }
}
