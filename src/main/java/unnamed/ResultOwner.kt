package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** An import's outcome as the import screen shows it. */
sealed interface Outcome

class SuccessOutcome(@JvmField val value: Any?) : Outcome

class ErrOutcome(@JvmField val error: String?) : Outcome

/** What the config sync answers an import with. */
sealed interface ImportAnswer

class OkResult(@JvmField val value: Any?) : ImportAnswer

class ErrResult(@JvmField val error: String?) : ImportAnswer

/** The import screen's state: the last outcome, the status line, whether an import runs, and the entry looked up. */
data class ImportUiState(
    @JvmField val outcome: Outcome? = null,
    @JvmField val status: String = "",
    @JvmField val busy: Boolean = false,
    @JvmField val loadResult: Any? = null,
    @JvmField val loading: Boolean = false,
)

/** Imports a config bundle by its key: the address it is fetched from, verified and installed as a refresh would. */
class ConfigSync(private val presenter: Presenter) {
    suspend fun importConfig(key: String): ImportAnswer = try {
        when (val status = presenter.importFrom(key.trim())) {
            is ResultStatus -> OkResult(status.result)
            is ErrorStatus -> ErrResult(status.message)
            else -> OkResult(presenter.state.value)
        }
    } catch (e: Exception) {
        ErrResult(e.message)
    }
}

/** Runs an entry lookup on the installer's IO dispatcher. */
class EntryResolver(private val installer: CoreInstaller) {
    suspend fun resolveEntry(lookup: () -> Any?): Any? = withContext(installer.ioDispatcher) { lookup() }
}

class ImportServices(@JvmField val sync: ConfigSync, @JvmField val installer: EntryResolver)

/**
 * The config import screen's view model: [submit] imports the key (a bundle's address) and, once it succeeded, runs
 * [onImported].
 */
class ResultOwner(@JvmField val services: ImportServices, private val presenter: Presenter, private val onImported: suspend () -> Unit) {
    @JvmField
    val state = MutableStateFlow(ImportUiState())

    fun submit(key: String) {
        state.value = state.value.copy(busy = true, status = key)
        Scopes.of(this).launch { StateUpdateTask(this@ResultOwner, key).fetch() }
    }

    fun lookupEntry(key: String): Any? = presenter.state.value?.servers?.firstOrNull { (it as? RouteSpec)?.id == key }

    suspend fun afterImport() = onImported()
}

/** viewModelScope: each view model's own scope. */
object Scopes {
    private val scopes = java.util.WeakHashMap<Any, kotlinx.coroutines.CoroutineScope>()

    @JvmStatic
    @Synchronized
    fun of(owner: Any): kotlinx.coroutines.CoroutineScope =
        scopes.getOrPut(owner) { kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Unconfined) }
}
