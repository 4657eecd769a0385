package unnamed

import android.app.Application
import android.content.Context
import app.jalvevex.JalvevexApp

/**
 * The app's merged Function0 lambdas over the application; kind picks the body. 0 and 1: whether geo data is used and
 * kept up to date (outside limited mode only); 2: the app's version name, sent with each report; 3: whether the app runs
 * in limited mode; 4: that check itself, made once: limited mode is the VPN service's :daemon process.
 */
class AutoUpdateGate(val app: Context, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0, 1 -> !((app as JalvevexApp).limitedMode.value as Boolean)
        2 -> app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        3 -> (app as JalvevexApp).limitedMode.value
        4 -> Application.getProcessName().endsWith(":daemon")
        else -> throw IllegalArgumentException("AutoUpdateGate kind $kind")
    }
}
