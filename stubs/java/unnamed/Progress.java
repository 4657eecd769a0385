// Stand-in for the progress value merged library lambdas (ValueHandler kinds 2, 24) receive and ignore.
package unnamed;

public interface Progress {
}
