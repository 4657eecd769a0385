/*
 * Turns events from four families into localized text and passes each message to the StateHolder's
 * showMessage. emit casts the incoming value to the family chosen by the type byte and hands it to
 * the matching emit method. That method maps each variant to a string resource, formatting bridge
 * messages with a shortened bridge address.
 */
package unnamed

import android.content.res.Resources
import app.jalvevex.R
import kotlinx.coroutines.flow.FlowCollector

class ResourceMessageEmitter(
  val collector: StateHolder,
  val resources: Resources,
  val type: Byte,
) : FlowCollector<Any?> {

  /**
   * Takes the same arguments in a different order and delegates unchanged to the primary
   * constructor.
   */
  constructor(resources: Resources, collector: StateHolder, type: Byte) : this(collector, resources, type)

  // `type` selects which event family this collector turns into messages.
  override suspend fun emit(value: Any?) = when (type.toInt()) {
    // Only 0, 1 and 2 select their own families; any other byte, such as 5 or -1, falls to the
    // settings branch. A value from the wrong family makes its cast throw ClassCastException.
    0 -> emitBridgeEvent(event = value as BridgeEvent)
    1 -> emitConfigEvent(event = value as DiagnosticsEvent)
    2 -> emitConfigResult(result = value as ConfigImportResult)
    else -> emitSettingsEvent(event = value as SettingsEvent)
  }

  suspend fun emitBridgeEvent(event: BridgeEvent) {
    val message = when (event) {
      is BridgeImported -> resources.getString(R.string.import_bridge_added)
      is BridgeRemoved -> resources.getString(R.string.bridge_removed, shortRef(event.bridge.address()))
      InvalidBridgeLink -> resources.getString(R.string.bridge_invalid_link)
      is BridgeProbed -> {
        // The address is shortened once and used by both probe outcomes.
        val shortRef = shortRef(event.bridge.address())
        if (event.result.success) {
          resources.getString(R.string.bridge_probe_ok, shortRef)
        } else {
          resources.getString(R.string.bridge_probe_failed, shortRef)
        }
      }
    }
    // Every bridge variant produces exactly one message.
    collector.showMessage(message)
  }

  suspend fun emitConfigEvent(event: DiagnosticsEvent) {
    val message = when (event) {
      is ConfigRefreshed -> when (event.result) {
        ConfigUpToDate -> resources.getString(R.string.config_up_to_date)
        is ConfigRefreshFailed -> resources.getString(R.string.config_refresh_failed)
        is ConfigUpdated -> resources.getString(R.string.config_updated)
      }
      LogsCopied -> resources.getString(R.string.diagnostics_logs_copied)
    }
    collector.showMessage(message)
  }

  suspend fun emitConfigResult(result: ConfigImportResult) {
    val message = when (result) {
      is ConfigImported -> resources.getString(R.string.config_updated)
      // Import outcomes reuse the refresh strings, so an import and a refresh can show the same
      // text.
      ConfigAlreadyCurrent -> resources.getString(R.string.config_up_to_date)
      PermissionDenied -> resources.getString(R.string.error_permission_denied)
      is ConfigImportFailed -> resources.getString(R.string.config_refresh_failed)
    }
    collector.showMessage(message)
  }

  suspend fun emitSettingsEvent(event: SettingsEvent) {
    val message = when (event) {
      SettingsReset -> resources.getString(R.string.settings_reset_done)
      CoreChecked -> resources.getString(R.string.settings_core_checked)
      is SettingsConfigUpdated -> resources.getString(R.string.config_updated)
      // IdleEvent shows the same text as an up-to-date config.
      IdleEvent -> resources.getString(R.string.config_up_to_date)
      is SettingsRefreshFailed -> resources.getString(R.string.config_refresh_failed)
    }
    collector.showMessage(message)
  }
}
