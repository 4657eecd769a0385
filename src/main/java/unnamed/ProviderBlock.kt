package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

/**
 * The app's merged suspend blocks; kind picks the body and source is what it reads.
 * 0: the gateway, from the reference filled once the graph has it.
 * 1: whether reporting is switched on in the settings (on unless set off).
 */
class ProviderBlock(val source: Any?, completion: Continuation<*>?, val kind: Byte) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        0 -> (source as Ref.ObjectRef<*>).element
        1 -> (source as ParsedBundle).dataStore.data.first()[REPORTS_ENABLED] ?: true
        else -> throw IllegalArgumentException("ProviderBlock kind $kind")
    }

    companion object {
        @JvmField
        val REPORTS_ENABLED = booleanPreferencesKey("reports_enabled")

        /** Whether the connected notification shows the traffic (on unless set off). */
        @JvmField
        val NOTIFICATION_STATS = booleanPreferencesKey("notification_stats")
    }
}
