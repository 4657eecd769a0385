// Stand-in for appcompat's MenuPresenter.Callback.
package unnamed

interface MenuCallback {
    fun accepts(xs: MenuModel): Boolean

    fun applyFlag(xs: MenuModel, z: Boolean)
}
