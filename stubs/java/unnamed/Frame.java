// Stand-in for the frame value merged library callbacks (ValueHandler kinds 8, 9) receive and ignore.
package unnamed;

public interface Frame {
}
