// A value a library producer sends down its channel, under its obfuscated name.
package unnamed;

public final class in0 {
}
