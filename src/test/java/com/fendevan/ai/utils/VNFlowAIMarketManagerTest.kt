/*
 * Runs VNFlowAIMarketManager against a JDK HttpServer on the loopback address that plays both the
 * market API and the zip host. serveMarket registers the two handlers and starts the server, so it
 * must run before startManager. installVersion1 records revision 1 as installed and creates its
 * folder, which makes the list's revision 2 an update. startManager builds the repository on a
 * copy of the app's Retrofit pointed at the server, attaches a listener and polls until the
 * manager reports a success or a failure.
 */
package com.fendevan.ai.utils

import android.os.Looper
import app.ai.injection.AIApiFactory
import app.ai.injection.AINetworkModule
import app.common.CommonApplication
import app.common.TestApplication
import app.storage.AIMarketMmkv
import com.fendevan.ai.component.api.AIRepositoryFactory
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorDownloadTask
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The AI market keeps installed vendors up to date: the market list names a newer revision of an
 * installed vendor, whose zip is then fetched, checked against its MD5 and extracted into the
 * versioned vendor folder (the older one goes), and the market store records the new version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class VNFlowAIMarketManagerTest {

    /**
     * An in-memory zip with one entry, config.json holding "{}". It is built once per test
     * instance, so the bytes served and the bytes hashed by the test are the same.
     */
    private val zip = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("config.json")); it.write("{}".toByteArray()); it.closeEntry() }
    }.toByteArray()
    /**
     * Port 0 lets the system pick a free port, read back later from server.address; a backlog of 0
     * means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * stop(0) returns without waiting for exchanges still in progress.
     */
    @After
    fun tearDown() = server.stop(0)

    /** Serves the market list (one vendor "acme" at revision 2, zip with the given MD5) and the zip. */
    private fun serveMarket(md5: String) {
        val base = "http://127.0.0.1:${server.address.port}/"
        // The zip URL in the list points back at this server, so the manager downloads the zip
        // above and checks it against the given MD5.
        val list = """{"code":1,"data":[{"id":"acme","name":"Acme","revision":2,"config_file_url":"${base}acme.zip","config_file_md5":"$md5"}]}"""
        server.createContext("/api/public/market/vendors") { exchange ->
            val body = list.toByteArray()
            // The exact body length is sent; closing the body through use ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/acme.zip") { exchange ->
            exchange.sendResponseHeaders(200, zip.size.toLong())
            exchange.responseBody.use { it.write(zip) }
        }
        // The server starts only here, after both contexts exist.
        server.start()
    }

    /** The manager as the AI graph builds it, its API on the app's Retrofit pointed at the local server. */
    private fun startManager(): Pair<MutableList<String>, MutableList<Throwable>> {
        val app = RuntimeEnvironment.getApplication()
        // Fetch's default instance gets a configuration built from the app before the manager
        // runs.
        Fetch.Impl.setDefaultInstanceConfiguration(FetchConfiguration.Builder(app).build())
        // newBuilder keeps the app's Retrofit setup and changes only the base URL, to the local
        // server.
        val retrofit = CommonApplication.getAppComponent(app).getRetrofit().newBuilder()
            .baseUrl("http://127.0.0.1:${server.address.port}/").build()
        val repository = AIRepositoryFactory.create { AIApiFactory.provideAIApi(AINetworkModule(), retrofit) }.get()
        // Plain lists filled by the listener; the poll below reads them on the test thread.
        val done = ArrayList<String>()
        val failed = ArrayList<Throwable>()
        // No call follows addCallback: the check expects the manager to run the update on its own,
        // and the listener only collects success paths and failures.
        VNFlowAIMarketManager(app, repository, AIMarketMmkv.instance).addCallback(object : AIGenerateListener {
            override fun onPending(id: String) {}
            override fun onProgress(id: String, progress: Int) {}
            override fun onSuccess(id: String, filePath: String) { done += filePath }
            override fun onFail(id: String, e: Throwable) { failed += e }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // Each round sleeps so the download can progress and idles the main looper so work the
        // manager posted there runs; the loop stops at the first success or failure, or after 10
        // s.
        while (done.isEmpty() && failed.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done to failed
    }

    private fun installVersion1(): File {
        // Records version 1 in the market store and creates the version-1 folder, so the vendor
        // counts as installed at revision 1.
        AIMarketMmkv.instance.saveVendorVersion("acme", 1)
        return File(AIVendorDownloadTask.getVendorDir("acme", 1)).apply { mkdirs() }
    }

    @Test
    fun aNewerRevisionOfAnInstalledVendorIsDownloadedAndReplacesTheOldOne() {
        // The zip's MD5 as lowercase hex, two digits per byte; "%02x" keeps leading zeros, so the
        // byte 0x0a becomes "0a".
        serveMarket(MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) })
        val old = installVersion1()
        // Precondition: before the manager runs, revision 2 reads as UPDATE.
        assertEquals(AIVendorDownloadStatus.UPDATE, AIVendorPaths.getStatus("acme", 2))

        val (done, failed) = startManager()

        assertEquals(emptyList<Throwable>(), failed)
        // The only success reported is the version-2 folder.
        assertEquals(listOf(AIVendorDownloadTask.getVendorDir("acme", 2)), done)
        // The vendor's config path now reads the "{}" extracted from the zip.
        assertEquals("{}", File(AIVendorPaths.getVendorConfigPath("acme")).readText())
        // The version-1 folder has been removed.
        assertFalse(old.exists())
        // After the update, getStatus answers INSTALL for revision 2.
        assertEquals(AIVendorDownloadStatus.INSTALL, AIVendorPaths.getStatus("acme", 2))
    }

    @Test
    fun aZipThatDoesNotMatchItsMd5IsRejectedAndTheVendorStaysAsItWas() {
        // "0" can never equal a 32-digit MD5 hex string, so the check must fail.
        serveMarket("0")
        val old = installVersion1()

        val (done, failed) = startManager()

        assertTrue(done.isEmpty())
        // The single failure's message mentions md5.
        assertTrue(failed.single().message!!.contains("md5"))
        // The old folder is kept and the status is still UPDATE, so nothing was recorded as
        // installed.
        assertTrue(old.exists())
        assertEquals(AIVendorDownloadStatus.UPDATE, AIVendorPaths.getStatus("acme", 2))
    }
}
