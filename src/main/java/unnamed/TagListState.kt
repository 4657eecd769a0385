package unnamed

/** A tag of a tag list, known by its key (TagListStateCombiner). */
interface ListTag {
    fun key(): String
}

/** What is known of a tag, by its key. */
class TagInfo

/** An override that picks its own tags; its tags are the selected rows. */
class TagOverride(@JvmField val tags: List<ListTag>?)

/** The list's selection mode, passed through to the state. */
class Selector

/** One row of a tag list: the tag, whether the override selects it, whether it is the current one, and its info. */
class TagRow(@JvmField val tag: ListTag, @JvmField val selected: Boolean, @JvmField val current: Boolean, @JvmField val info: TagInfo?)

/** A tag list's state: its rows, a flag and the selector. */
class TagListState(@JvmField val rows: List<TagRow>, @JvmField val flag: Boolean, @JvmField val selector: Selector?)
