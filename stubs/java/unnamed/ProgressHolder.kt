// Stand-in for a material3 sheet or drawer state whose progress follows a predictive back gesture.
package unnamed

class ProgressHolder {
    val progress = Progress()

    class Progress {
        var value = 0f

        fun snapTo(target: Float) {
            value = target
        }
    }
}
