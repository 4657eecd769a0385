package unnamed

/** kotlin.collections.EmptyList under a renamed name: the one empty list that absent list properties share. */
object EmptyItemList : List<Nothing> by emptyList() {
    override fun equals(other: Any?) = other is List<*> && other.isEmpty()

    override fun hashCode() = 1

    override fun toString() = "[]"
}
