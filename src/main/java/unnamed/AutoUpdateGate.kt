package unnamed

import android.content.Context

/** The app's merged Function0 lambdas over the application; kind picks the body. 2: the app's version name, sent with each report. */
class AutoUpdateGate(val app: Context, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        2 -> app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        else -> throw IllegalArgumentException("AutoUpdateGate kind $kind")
    }
}
