package app.jalvevex.core

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CandidateLocation
import unnamed.NetworkCandidate
import unnamed.NetworkIdentity
import unnamed.NetworkReason
import unnamed.PolicyHelper
import unnamed.SelectionResult
import unnamed.SplitPair

@RunWith(RobolectricTestRunner::class)
class NativeCoreTest {
    private val core = NativeCore.INSTANCE
    private val abis64 = arrayOf("arm64-v8a")
    private val abis32 = arrayOf("armeabi-v7a", "x86")

    @Test
    fun abiChoice() {
        assertEquals("x86_64", core.abiFor("/data/app/lib/x86_64/", true, abis64, abis32, abis64))
        assertEquals("armeabi-v7a", core.abiFor("/data/app/lib/arm", true, abis64, abis32, abis64))
        assertEquals("arm64-v8a", core.abiFor("/data/app/lib/mips", true, abis64, abis32, abis32))
        assertEquals("armeabi-v7a", core.abiFor(null, false, abis64, abis32, abis64))
        assertEquals("arm64-v8a", core.abiFor(null, false, abis64, arrayOf(), abis64))
        assertEquals("unknown", core.abiFor("", false, arrayOf(), null, arrayOf()))
    }

    @Test
    fun processAbiFollowsInstalledLibraryDir() {
        core.useInstalledAbi("/data/app/lib/x86")
        assertEquals("x86", core.getProcessAbi())
        core.useInstalledAbi("/data/app/lib/other")
        assertEquals(NativeCore.computePlatformAbi(), core.getProcessAbi())
    }

    @Test
    fun codeNames() {
        assertEquals("ok", core.codeName(NativeCore.CODE_OK))
        assertEquals("invalid config", core.codeName(NativeCore.CODE_INVALID_CONFIG))
        assertEquals("internal error", core.codeName(NativeCore.CODE_INTERNAL))
        assertEquals("code 42", core.codeName(42))
    }

    @Test
    fun protectGoesThroughTheProtector() {
        core.setProtector(null)
        assertFalse(NativeCore.protect(7))
        val seen = ArrayList<Any?>()
        core.setProtector(object : (Any?) -> Any? {
            override fun invoke(value: Any?): Any? = seen.add(value)
        })
        assertTrue(NativeCore.protect(7))
        assertEquals(listOf(7), seen)
        core.setProtector(object : (Any?) -> Any? {
            override fun invoke(value: Any?): Any? = throw IllegalStateException("closed")
        })
        assertFalse(NativeCore.protect(7))
        core.setProtector(null)
    }

    @Test
    fun countryCodeFromTrace() {
        assertEquals("US", PolicyHelper.parseCountryCode("fl=1\nip=10.0.0.1\n  loc= us \nloc=DE\n"))
        assertNull(PolicyHelper.parseCountryCode("loc=XX"))
        assertNull(PolicyHelper.parseCountryCode("loc=T1"))
        assertNull(PolicyHelper.parseCountryCode("loc=U1"))
        assertNull(PolicyHelper.parseCountryCode("loc=USA"))
        assertNull(PolicyHelper.parseCountryCode("ip=1.2.3.4"))
    }

    private fun candidate(id: Long, transport: Int) =
        NetworkCandidate(NetworkIdentity(id, null), CandidateLocation.DOMESTIC_CANDIDATE, transport)

    private fun choose(where: Map<Long, CandidateLocation>, active: Long?, vararg all: NetworkCandidate) = runBlocking {
        PolicyHelper.ZERO_TAG.selectCandidates(arrayListOf(*all), active, 99L, NetworkReason { where.getValue(it.identity.id) })
            as SelectionResult
    }

    @Test
    fun splitNeedsOneOutsideAndAnotherDomesticNetwork() {
        val outside = CandidateLocation.OUTSIDE
        val home = CandidateLocation.DOMESTIC
        val maybe = CandidateLocation.DOMESTIC_CANDIDATE
        // The confirmed domestic network is preferred over the assumed one, and the outside one's id is skipped.
        val split = choose(mapOf(5L to outside, 6L to maybe, 7L to home), null, candidate(5, 0), candidate(6, 1), candidate(7, 1))
        assertEquals(SplitPair(7, 5), split.split)
        assertTrue(split.decision.isSplitCell)
        assertEquals(1, split.decision.domesticTransport)
        // Two outside networks: no split; the active subscription wins, else the first candidate.
        val single = choose(mapOf(5L to outside, 6L to outside, 7L to home), 6L, candidate(5, 0), candidate(6, 0), candidate(7, 1))
        assertNull(single.split)
        assertEquals(3, single.decision.candidateSize)
        val none = choose(mapOf(5L to home), 1L, candidate(5, 0))
        assertNull(none.split)
        assertEquals(CandidateLocation.DOMESTIC, none.candidates.single().location)
    }
}
