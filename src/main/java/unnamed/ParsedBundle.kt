package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/** The settings store over files/datastore/settings.preferences_pb. */
class ParsedBundle(val dataStore: DataStore<Preferences>, val scope: CoroutineScope, val json: Json)
