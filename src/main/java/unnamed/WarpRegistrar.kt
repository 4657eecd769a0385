package unnamed

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient

/**
 * Registers the phone as a WARP device, once, and keeps the result in the store.
 */
class WarpRegistrar(
    private val store: JsonFileStore<RegistrationResult>,
    private val client: suspend () -> HttpClient?,
    private val logger: (String) -> Unit,
) {

    private val handler = WarpApiClient()
    private val dispatcher = kotlinx.coroutines.Dispatchers.IO

    /** Delays between attempts, in milliseconds: thirty seconds, two minutes, ten, thirty, and an hour. */
    private val backoffDelays = listOf(30_000L, 120_000L, 600_000L, 1_800_000L, 3_600_000L)

    /**
     * This is written inside the lock but may be read without it.
     */
    @Volatile
    var statusMessage: String? = null

    private val mutex = kotlinx.coroutines.sync.Mutex()

    /**
     * The stored registration, or a fresh one.
     *
     * When [force] is false only a stored registration is returned. Otherwise a
     * new one is made; a failure is logged, kept in [statusMessage] and gives null.
     */
    suspend fun registerDevice(device: DeviceRecord, force: Boolean): RegistrationResult? {
        // This first load runs without the mutex, so a stored registration is returned without
        // waiting on a registration in progress.
        val existing = withContext(dispatcher) { store.load() }
        if (existing != null) return existing
        if (!force) return null

        return mutex.withLock {
            // Another caller may have registered while we waited for the lock.
            val stored = withContext(dispatcher) { store.load() }
            if (stored != null) return@withLock stored
            try {
                // The mutex covers only this instance's callers; the store's own lock is held too,
                // and the store is loaded again under it.
                val storeLock = withContext(dispatcher) { store.lock() }
                try {
                    // Check again while holding the store's own lock.
                    val current = withContext(dispatcher) { store.load() }
                    if (current != null) return@withLock current
                    val response = client()!!.client
                    val result = handler.register(device.register, response)
                    withContext(dispatcher) { store.save(result) }
                    statusMessage = null
                    logger("WARP: registered device ${result.id.take(8)}… through ${device.register.url}")
                    result
                } finally {
                    // NonCancellable lets the store lock be released even when the caller is
                    // cancelled; a plain withContext would throw on a cancelled job and leave the
                    // lock held.
                    withContext(NonCancellable + dispatcher) { storeLock.close() }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not turned into a failure message and a null
                // result.
                throw e
            } catch (e: Exception) {
                statusMessage = "WARP registration failed: ${e.message ?: e.javaClass.simpleName}"
                logger(statusMessage!!)
                null
            }
        }
    }

    /**
     * Drop the stored registration, once Cloudflare no longer holds its key.
     */
    suspend fun dropStoredRegistration() {
        mutex.withLock {
            // Clearing under the mutex keeps a running registration from saving after the clear.
            withContext(dispatcher) { store.clear() }
            logger("WARP: stored registration dropped (Cloudflare no longer holds its key)")
        }
    }

    /**
     * Ask Cloudflare whether it still holds the device's MASQUE key.
     */
    suspend fun checkRegistration(device: DeviceRecord, result: RegistrationResult): Boolean {
        return try {
            val response = client()!!.client
            val ok = handler.checkRegistration(device.register, result, response)
            if (!ok) {
                logger("WARP: Cloudflare no longer holds device ${result.id.take(8)}…'s MASQUE key")
            }
            ok
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger("WARP: could not check the registration: ${e.message ?: e.javaClass.simpleName}")
            true // the check itself failed; assume the key is still held
        }
    }
}
