package unnamed

enum class RelativeTime { JUST_NOW, EARLIER }

/** How long ago a config refresh was, as the home screen words it. */
class ConfigTime(@JvmField val kind: RelativeTime) {
    companion object {
        /** Under a minute (or a clock that went back) is just now. */
        @JvmStatic
        fun between(now: Long, time: Long) = ConfigTime(if (now - time < 60_000L) RelativeTime.JUST_NOW else RelativeTime.EARLIER)
    }
}
