/*
 * Tests the on-disk pieces around core and geo installs: LibraryCache markers for verification,
 * failures and proven fallbacks, Pointer JSON, the checked download of a gzip-packed core through
 * BundleFetcher, the proxy client, and the merging of excluded address ranges into routes. The
 * download and proxy tests each start a local HttpServer with serve() and stop it in a finally
 * block. Each LibraryCache lives under the JUnit temporary folder, so every test starts with an
 * empty cache.
 */
package unnamed

import app.jalvevex.domain.CoreSource
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CoreStoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Creates the directory and file before marking, because markVerified refuses a missing
     * library, as verifyingAMissingLibraryFails shows.
     */
    private fun installed(cache: LibraryCache, abi: String, sha: String) {
        cache.libraryDir(abi, "v1").mkdirs()
        cache.libraryFile(abi, "v1").writeText("core")
        cache.markVerified(abi, "v1", sha, CoreSource.DOWNLOADED)
    }

    @Test
    fun markersBadAfterTwoFailuresAndProvenFallback() {
        val cache = LibraryCache(File(tmp.root, "core"))
        installed(cache, "x86_64", "ABCD")
        installed(cache, "arm64-v8a", "ef01")
        // The hash passed as ABCD is stored in lower case.
        assertEquals("abcd", cache.readVerified("x86_64", "v1")!!.sha)
        // Entries come sorted by name: arm64-v8a comes first, although x86_64 was installed first.
        assertEquals(listOf("arm64-v8a", "x86_64"), cache.usableEntries("v1").map { (it as CachedLibrary).abi })

        cache.recordFailure("x86_64", "v1", "crash")
        assertFalse(cache.isBad("x86_64", "v1"))
        cache.recordFailure("x86_64", "v1", "crash")
        // The second consecutive failure marks the core bad, and the stored reason records the
        // count and the last message.
        assertTrue(cache.isBad("x86_64", "v1"))
        assertEquals("failed 2 times in a row: crash", cache.readBadReason("x86_64", "v1"))
        assertEquals(listOf("arm64-v8a"), cache.usableEntries("v1").map { (it as CachedLibrary).abi })

        // A bad core that once ran (its "proven" hash matches) is the fallback, unless its ABI is excluded.
        assertNull(cache.findProvenFallback("v1", emptySet<String>()))
        // The proven file holds the verified hash plus a trailing newline and still matches, so
        // the comparison ignores that newline.
        File(cache.libraryDir("x86_64", "v1"), "proven").writeText("abcd\n")
        assertEquals("x86_64", cache.findProvenFallback("v1", emptySet<String>())!!.abi)
        // Excluding x86_64 skips the only proven core, leaving no fallback.
        assertNull(cache.findProvenFallback("v1", setOf("x86_64")))

        // Verifying again clears the failure markers.
        cache.markVerified("x86_64", "v1", "abcd", CoreSource.IMPORTED)
        assertFalse(cache.isBad("x86_64", "v1"))
        assertEquals(0, cache.failureCount("x86_64", "v1"))
        assertEquals(CoreSource.IMPORTED, (cache.entries("v1")[1] as CachedLibrary).origin)
    }

    @Test(expected = IllegalStateException::class)
    fun verifyingAMissingLibraryFails() {
        // markVerified on a version whose library file was never written throws
        // IllegalStateException.
        LibraryCache(tmp.root).markVerified("x86", "v1", "00", CoreSource.DOWNLOADED)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unsafeNamesAreRefused() {
        // A name of .. would lead out of the cache directory, and libraryDir throws
        // IllegalArgumentException for it.
        LibraryCache(tmp.root).libraryDir("..", "v1")
    }

    @Test
    fun pointerJson() {
        val pointer = Pointer("geo-2", "geo-1")
        val text = defaultJson.encodeToString(Pointer.Companion.serializer(), pointer)
        // Fields encode in the order id, previous; decoding JSON without previous yields null.
        assertEquals("""{"id":"geo-2","previous":"geo-1"}""", text)
        assertEquals(pointer, defaultJson.decodeFromString(PointerSerializer, text))
        assertEquals(Pointer("geo-3", null), defaultJson.decodeFromString(PointerSerializer, """{"id":"geo-3"}"""))
    }

    /**
     * Hex SHA-256 of the bytes, the form in which ArtifactEntry digests and readVerified().sha are
     * compared.
     */
    private fun sha(bytes: ByteArray) = HexEncoding.toHex(MessageDigest.getInstance("SHA-256").digest(bytes))

    /** Serves [body] at /core.gz, or a redirect at /moved, and records the Proxy-Authorization headers seen. */
    private fun serve(body: ByteArray, seen: MutableList<String?> = ArrayList()): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // One handler for every path: it records the Proxy-Authorization header (null when
            // absent), answers /moved with a 302 to /core.gz and any other path with 200, and
            // writes the same body either way.
            createContext("/") { exchange ->
                seen.add(exchange.requestHeaders.getFirst("Proxy-Authorization"))
                if (exchange.requestURI.path == "/moved") exchange.responseHeaders.add("Location", "/core.gz")
                exchange.sendResponseHeaders(if (exchange.requestURI.path == "/moved") 302 else 200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }

    @Test
    fun coreDownloadIsCheckedBeforeItIsInstalled() {
        // Seeding Random with 1 gives the same 70,000 bytes on every run.
        val core = ByteArray(70_000).also { java.util.Random(1).nextBytes(it) }
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(core) } }.toByteArray()
        val server = serve(gz)
        val url = "http://127.0.0.1:${server.address.port}/core.gz"
        val cache = LibraryCache(File(tmp.root, "core"))
        // A plain function object that returns UnitResult.INSTANCE, passed to downloadBundle as
        // one of its function arguments.
        val done = object : () -> Any {
            override fun invoke(): Any = UnitResult.INSTANCE
        }
        fun fetch(art: ArtifactEntry) = runBlocking {
            BundleFetcher.VARIANT_2.downloadBundle(cache, "x86_64", "v1", art, arrayListOf(url), UpdateInfo(emptyMap()), null, done, null, null)
        }
        // After a refused download, no verified marker and no file may remain; the !! on list()
        // means the version directory itself must still exist.
        fun nothingInstalled() {
            assertFalse(cache.isVerified("x86_64", "v1"))
            assertEquals(emptyList<String>(), cache.libraryDir("x86_64", "v1").list()!!.toList())
        }
        try {
            // Packed size and SHA-256, an empty field, gzip, then the unpacked size and SHA-256.
            val good = ArtifactEntry(listOf(url), gz.size.toLong(), sha(gz), "", "gzip", core.size.toLong(), sha(core))
            // A wrong unpacked hash is refused after unpacking.
            try {
                // Reusing the packed digest as unpackedSha256 keeps the packed checks intact, so
                // only the unpacked comparison can fail.
                fetch(good.copy(unpackedSha256 = sha(gz)))
                fail()
            } catch (e: ArtifactException) {
                assertEquals(BundleErrorCode.SHA256, e.kind)
            }
            nothingInstalled()
            // A download longer than the bundle says is cut off.
            try {
                fetch(good.copy(size = 1000))
                fail()
            } catch (e: DownloadFailedException) {
                assertTrue(e.message, e.message!!.contains("more than 1000 bytes"))
            }
            nothingInstalled()
            val file = fetch(good)!!
            assertTrue(core.contentEquals(file.readBytes()))
            assertEquals(file, cache.libraryFile("x86_64", "v1"))
            assertTrue(cache.isVerified("x86_64", "v1"))
            // The recorded hash is that of the unpacked library, not of the gzip file that was
            // downloaded.
            assertEquals(sha(core), cache.readVerified("x86_64", "v1")!!.sha)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun proxyClientSendsBasicAuthAndFollowsNoRedirects() {
        val seen = ArrayList<String?>()
        val server = serve("ok".toByteArray(), seen)
        try {
            val client = BundleFetcher.buildProxyClient(ProxyConfig("127.0.0.1", server.address.port, "a", "b")).client
            // The URL names another host, so the request goes to the proxy, which is the local
            // server, and /moved is answered with a redirect.
            val response = client.newCall(Request.Builder().url("http://core.test/moved").build()).execute()
            // The client returns the 302 instead of following it, and the server saw exactly one
            // request, carrying a Basic Proxy-Authorization header.
            assertEquals(302, response.code)
            response.close()
            assertEquals(listOf<String?>("Basic YTpi"), seen)
        } finally {
            server.stop(0)
        }
    }

    /**
     * Formats each merged range as address/prefix, so whole route lists compare as strings.
     */
    private fun routes(ranges: List<CidrAddress>, ipv6: Boolean) =
        MessagingUtils.mergeAddressRanges(ranges, ipv6).map { (it as CidrAddress).run { "$address/$prefixLength" } }

    @Test
    fun excludedRangesBecomeTheirCidrComplement() {
        // Nested and other-family ranges count once; the gaps around them come out as aligned blocks.
        val ranges = listOf(CidrAddress(8, "10.0.0.0"), CidrAddress(16, "10.1.0.0"), CidrAddress(1, "128.0.0.0"), CidrAddress(1, "8000::"))
        assertEquals(
            listOf("0.0.0.0/5", "8.0.0.0/7", "11.0.0.0/8", "12.0.0.0/6", "16.0.0.0/4", "32.0.0.0/3", "64.0.0.0/2"),
            routes(ranges, false),
        )
        // For IPv6 only 8000::/1 counts, so the lower half ::/1 remains.
        assertEquals(listOf("0:0:0:0:0:0:0:0/1"), routes(ranges, true))
        assertEquals(listOf("4000:0:0:0:0:0:0:0/2"), routes(listOf(CidrAddress(1, "8000::"), CidrAddress(2, "::")), true))
        assertEquals(listOf("0.0.0.0/0"), routes(emptyList(), false))
    }
}
