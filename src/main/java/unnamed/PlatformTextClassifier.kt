/*
 * Classifies a span of text with an Android TextClassifier and publishes the result through a
 * state flow. classifyText checks the cache under the mutex, classifies outside it, then stores
 * the result under the mutex again. convertClassification attaches action icons, and
 * buildLocaleList supplies the locale hints.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import java.util.Locale

class PlatformTextClassifier(
    val scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val sessionState: TextClassificationContext?,
    val userLocales: UserLocales?
) : ClassifierApi {
    @JvmField var classifier: TextClassifier? = null
    val mutex = Mutex()
    /**
     * Holds the last published result; classifyText reads it to skip repeated requests and
     * overwrites it after each new classification.
     */
    val cachedResult = MutableStateFlow<ClassificationResult?>(null)
    val lock = Any()

    suspend fun classifyText(text: CharSequence, range: Long, classifier: TextClassifier) {
        mutex.lock()
        try {
            // Skip the request when the same text and range were already classified
            val current = cachedResult.value
            if (current != null && Spans.equal(range, current.range) && text == current.text) {
                return
            }
        } finally {
            mutex.unlock()
        }

        // The range is a single Long, from which Spans extracts the start and end offsets for the
        // request.
        val start = Spans.start(range)
        val end = Spans.end(range)
        val request = TextClassification.Request.Builder(text, start, end)
            .setDefaultLocales(buildLocaleList())
            .build()
        // The mutex is not held here, so two calls for the same text can both reach the
        // classifier, and the later store wins.
        val classification = classifier.classifyText(request)
        val result = convertClassification(text, range, classification)
        mutex.lock()
        try {
            cachedResult.value = result
        } finally {
            mutex.unlock()
        }
    }

    fun convertClassification(
        text: CharSequence,
        range: Long,
        classification: TextClassification
    ): ClassificationResult {
        // One entry per action, aligned by index, with null where no icon is loaded or the action
        // has none.
        val drawables = ArrayList<Drawable?>(classification.actions.size)
        for (i in classification.actions.indices) {
            val action = classification.actions[i]
            // Load drawable for the first action or actions flagged as showing icons
            val shouldLoadIcon = (i == 0) || action.shouldShowIcon()
            val drawable = if (shouldLoadIcon) {
                action.icon?.loadDrawable(context)
            } else {
                null
            }
            drawables.add(drawable)
        }
        return ClassificationResult(text, range, classification, drawables)
    }

    fun buildLocaleList(): LocaleList {
        val locales = userLocales
        if (locales == null) {
            // Without user locales only the first current default is used, so a default list with
            // several locales shrinks to one.
            val defaultLocale = LocaleDefaults.delegate.current().items[0].locale
            return LocaleList(defaultLocale)
        }
        val localeArray = ArrayList<Locale>(locales.items.size)
        for (item in locales.items) {
            localeArray.add(item.locale)
        }
        return LocaleList(*localeArray.toTypedArray())
    }
}
