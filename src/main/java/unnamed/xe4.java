// A kotlinx.coroutines job under its obfuscated name.
package unnamed;

public interface xe4 extends ud2 {
}
