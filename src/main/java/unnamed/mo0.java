// kotlinx.coroutines' CoroutineScope under its obfuscated name, as the app's scope fields declare it.
package unnamed;

public interface mo0 extends js0 {
}
