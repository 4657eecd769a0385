// kotlin's SynchronizedLazyImpl under its obfuscated name.
package unnamed

class tm4(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
