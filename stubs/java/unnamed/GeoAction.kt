// Stand-in for the holder of the press under way, as Compose's tap handling keeps it.
package unnamed

class GeoAction {
    var press: Timestamp? = null
}
