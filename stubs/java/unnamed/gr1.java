// Kotlin's KFunction under its obfuscated name.
package unnamed;

public interface gr1 {
}
