package unnamed

import app.jalvevex.domain.CoreSource
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CoreStoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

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
        assertEquals("abcd", cache.readVerified("x86_64", "v1")!!.sha)
        assertEquals(listOf("arm64-v8a", "x86_64"), cache.usableEntries("v1").map { (it as CachedLibrary).abi })

        cache.recordFailure("x86_64", "v1", "crash")
        assertFalse(cache.isBad("x86_64", "v1"))
        cache.recordFailure("x86_64", "v1", "crash")
        assertTrue(cache.isBad("x86_64", "v1"))
        assertEquals("failed 2 times in a row: crash", cache.readBadReason("x86_64", "v1"))
        assertEquals(listOf("arm64-v8a"), cache.usableEntries("v1").map { (it as CachedLibrary).abi })

        // A bad core that once ran (its "proven" hash matches) is the fallback, unless its ABI is excluded.
        assertNull(cache.findProvenFallback("v1", emptySet<String>()))
        File(cache.libraryDir("x86_64", "v1"), "proven").writeText("abcd\n")
        assertEquals("x86_64", cache.findProvenFallback("v1", emptySet<String>())!!.abi)
        assertNull(cache.findProvenFallback("v1", setOf("x86_64")))

        // Verifying again clears the failure markers.
        cache.markVerified("x86_64", "v1", "abcd", CoreSource.IMPORTED)
        assertFalse(cache.isBad("x86_64", "v1"))
        assertEquals(0, cache.failureCount("x86_64", "v1"))
        assertEquals(CoreSource.IMPORTED, (cache.entries("v1")[1] as CachedLibrary).origin)
    }

    @Test(expected = IllegalStateException::class)
    fun verifyingAMissingLibraryFails() {
        LibraryCache(tmp.root).markVerified("x86", "v1", "00", CoreSource.DOWNLOADED)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unsafeNamesAreRefused() {
        LibraryCache(tmp.root).libraryDir("..", "v1")
    }

    @Test
    fun pointerJson() {
        val pointer = Pointer("geo-2", "geo-1")
        val text = defaultJson.encodeToString(Pointer.Companion.serializer(), pointer)
        assertEquals("""{"id":"geo-2","previous":"geo-1"}""", text)
        assertEquals(pointer, defaultJson.decodeFromString(PointerSerializer, text))
        assertEquals(Pointer("geo-3", null), defaultJson.decodeFromString(PointerSerializer, """{"id":"geo-3"}"""))
    }
}
