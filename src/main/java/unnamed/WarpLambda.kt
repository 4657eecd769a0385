package unnamed

/** The WARP wiring's merged lambdas; kind 0 gives the serializer of the stored registration. */
class WarpLambda(val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> RegistrationResult.serializer()
        else -> throw IllegalArgumentException("WarpLambda kind $kind")
    }
}
