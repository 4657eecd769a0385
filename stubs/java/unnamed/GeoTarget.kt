// Stand-in for Compose's MutableInteractionSource: keeps the interactions emitted into it.
package unnamed

class GeoTarget {
    val interactions = mutableListOf<Any>()

    fun emit(interaction: Any) {
        interactions += interaction
    }
}
