// Stand-in for Compose foundation's text-classification parts and Compose text's LocaleList.
package unnamed

import android.graphics.drawable.Drawable
import android.view.textclassifier.TextClassification
import java.util.Locale

/** A text classifier that text selection asks for the actions of a range. */
interface ClassifierApi

/** The classification of [range] in [text], with one icon slot per action. */
class ClassificationResult(
    @JvmField val text: CharSequence,
    @JvmField val range: Long,
    @JvmField val classification: TextClassification,
    @JvmField val icons: List<Drawable?>,
)

/** One entry of [UserLocales]. */
class LocaleItem(@JvmField val locale: Locale)

/** The user's locales, most preferred first. */
class UserLocales(@JvmField val items: List<LocaleItem>)

/** Gives the current [UserLocales]. */
fun interface LocaleSource {
    fun current(): UserLocales
}

object LocaleDefaults {
    /** The platform's default locale list. */
    @JvmField
    var delegate = LocaleSource {
        val list = android.os.LocaleList.getDefault()
        UserLocales(List(list.size()) { LocaleItem(list[it]) })
    }
}
