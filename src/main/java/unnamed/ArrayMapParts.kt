package unnamed

// A persistent hash map's parts under renamed names (kotlinx.collections.immutable's PersistentHashMap, its root
// node, its iterator and the iterator's path slots), as MatchResultList's values view reads them.

/** The map: its size, its root node and a value lookup. */
class ArrayMapHolder(@JvmField val mapSource: MapSource) {
    @JvmField val size = mapSource.entries.size

    fun containsValue(value: Any?) = mapSource.entries.containsValue(value)
}

/** The root node, holding the entries. */
class MapSource(val entries: Map<*, *>)

/** One level of an iterator's path down the nodes. */
open class Slot

/** A path slot of the given kind; kind 2 walks values. */
class SlotFactory(val kind: Byte) : Slot()

/** Iterates the values under [node]; [path] holds a slot per level. */
class ArrayMapIterator(node: MapSource, val path: Array<Slot>) : Iterator<Any?> by node.entries.values.iterator()
