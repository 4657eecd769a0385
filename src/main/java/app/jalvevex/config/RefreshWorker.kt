/*
 * Runs one configuration refresh as a WorkManager coroutine job that can be shown as a silent
 * foreground notification. doWork reads the reason, URL and version hints from the input data,
 * hands them to the presenter's refreshChannel, and maps an ErrorStatus outcome to retry or
 * failure.
 */
package app.jalvevex.config

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import app.jalvevex.R
import unnamed.Checks
import unnamed.ErrorStatus
import unnamed.FetchTarget
import unnamed.Mode

internal class RefreshWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * The channel is created before the builder uses the same "refresh" id; the manager may be
     * null, in which case channel creation is skipped.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val manager = applicationContext.getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(
            NotificationChannel(
                "refresh",
                applicationContext.getString(R.string.config_checking),
                NotificationManager.IMPORTANCE_MIN,
            ),
        )
        val notification = NotificationCompat.Builder(applicationContext, "refresh")
            .setSmallIcon(R.drawable.ic_stat_vpn)
            .setContentTitle(applicationContext.getString(R.string.config_checking))
            .setOngoing(true)
            .setSilent(true)
            .build()
        // 20045 is the notification id and 0 the foreground service type.
        return ForegroundInfo(
            20045,
            notification,
            0,
        )
    }

    override suspend fun doWork(): Result {
        // A missing reason, or a name that matches no Mode entry, falls back to PERIODIC.
        val mode = inputData.getString("reason")
            ?.let { name -> Mode.entries.firstOrNull { it.name == name } }
            ?: Mode.PERIODIC
        val url = inputData.getString("hint_url")
        // The value is cast rather than read with getLong, so a missing or non-Long entry gives
        // null; takeIf then also turns 0 or a negative version into null, so version 0 reaches
        // FetchTarget as null.
        val version = inputData.keyValueMap["hint_version"] as? Long
        val outcome = Checks.get(applicationContext).presenter
            .refreshChannel(mode, FetchTarget(url, version?.takeIf { it > 0L }))
        // runAttemptCount starts at 0, so an ErrorStatus outcome (every channel failed) is retried after runs 0, 1 and 2,
        // and the fourth failing run gives up.
        return if (outcome is ErrorStatus) {
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        } else {
            Result.success()
        }
    }
}
