package unnamed

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.jalvevex.config.RefreshWorker

/** Schedules a config refresh as a one-off [RefreshWorker] run; WorkManager throws IllegalStateException while it is not set up. */
class RefreshScheduler(private val context: Context, private val expedited: Boolean) {
    fun schedule(mode: Mode, target: FetchTarget?): OneTimeWorkRequest {
        val data = Data.Builder().putString("reason", mode.name).putString("hint_url", target?.url)
        target?.version?.let { data.putLong("hint_version", it) }
        return OneTimeWorkRequest(RefreshWorker::class.java, data.build()).also { WorkManager.getInstance(context).enqueue(it) }
    }
}
