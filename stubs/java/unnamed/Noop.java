// Stand-in for the value merged library no-op callbacks (ValueHandler kinds 19, 20) receive.
package unnamed;

public interface Noop {
}
