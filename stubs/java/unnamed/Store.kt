// Stand-in for the Compose drag node that pointer input reports to.
package unnamed

interface Store {
    fun collect()

    fun start(position: Any?)

    fun step(delta: Any?)

    fun cancel()

    fun finish()
}
