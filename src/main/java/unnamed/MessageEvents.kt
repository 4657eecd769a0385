package unnamed

/** Events the settings and diagnostics screens turn into snackbar messages (see ResourceMessageEmitter). */
sealed interface BridgeEvent

/** A bridge link was imported and added. */
object BridgeImported : BridgeEvent

class BridgeRemoved(@JvmField val bridge: ArtifactRef) : BridgeEvent

object InvalidBridgeLink : BridgeEvent

/** A bridge was probed; [result] tells whether it answered. */
class BridgeProbed(@JvmField val bridge: ArtifactRef, @JvmField val result: ProbeResult) : BridgeEvent

class ProbeResult(@JvmField val success: Boolean)

sealed interface DiagnosticsEvent

class ConfigRefreshed(@JvmField val result: RefreshResult) : DiagnosticsEvent

object LogsCopied : DiagnosticsEvent

/** A manual config refresh's outcome. */
sealed interface RefreshResult

object ConfigUpToDate : RefreshResult

class ConfigRefreshFailed(@JvmField val error: Throwable) : RefreshResult

class ConfigUpdated(@JvmField val result: Any?) : RefreshResult

/** The outcome of importing a config file. */
sealed interface ConfigImportResult

class ConfigImported(@JvmField val result: Any?) : ConfigImportResult

object ConfigAlreadyCurrent : ConfigImportResult

object PermissionDenied : ConfigImportResult

class ConfigImportFailed(@JvmField val error: Throwable) : ConfigImportResult

sealed interface SettingsEvent

object SettingsReset : SettingsEvent

object CoreChecked : SettingsEvent

class SettingsConfigUpdated(@JvmField val result: Any?) : SettingsEvent

/** A refresh found the config already current. */
object IdleEvent : SettingsEvent

class SettingsRefreshFailed(@JvmField val error: Throwable) : SettingsEvent

/** A bridge address short enough for a snackbar: longer ones keep their first 21 characters. */
fun shortRef(address: String): String = if (address.length > 24) address.take(21) + "…" else address
