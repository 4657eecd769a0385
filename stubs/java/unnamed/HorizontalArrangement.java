// Stand-in for foundation's horizontal Arrangement.
package unnamed;

public class HorizontalArrangement {
}
