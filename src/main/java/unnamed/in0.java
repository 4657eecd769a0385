// A value a library producer sends down its channel.
package unnamed;

public final class in0 {
}
