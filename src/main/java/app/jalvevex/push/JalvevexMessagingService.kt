package app.jalvevex.push

import app.jalvevex.JalvevexApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.FetchTarget
import unnamed.Mode
import unnamed.Notice
import unnamed.PushHint
import unnamed.Storage
import unnamed.RefreshScheduler

/**
 * The app's push messages. A message's notice (notice=TEXT) is kept in files/push/notice.json and shown; a bundle hint
 * (version=N, maybe url=URL) is kept in files/push/hint.json and schedules the refresh that fetches it; a new token
 * registers with the config host.
 */
class JalvevexMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val graph = (application as JalvevexApp).graph
        val data = message.data
        val notices = graph.notices
        val text = data["notice"]
        if (notices != null && text != null) {
            val notice = Notice(mapOf(Locale.getDefault().language to text), System.currentTimeMillis())
            Storage(File(notices.directory, "notice.json"), notices.json!!).write(Notice.serializer(), notice)
            notices.reload()
        }
        val version = data["version"]?.toLongOrNull()
        if (graph.pushHint != null && version != null) {
            graph.pushHint.write(PushHint.serializer(), PushHint(version, data["url"]))
            RefreshScheduler(this, true).schedule(Mode.PERIODIC, FetchTarget(data["url"], version))
        }
    }

    override fun onNewToken(token: String) {
        val app = application as JalvevexApp
        val binder = app.startup ?: return
        app.appScope.launch { binder.registerPush() }
    }
}
