package unnamed

object LocaleUtil {
    /** The text for [language], else the English one, else any. */
    @JvmStatic
    fun localize(language: String, texts: Map<String, String>?): String? =
        texts?.get(language) ?: texts?.get("en") ?: texts?.values?.firstOrNull()
}
