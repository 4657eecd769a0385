// Stand-in for Compose's Saver: turns a restored value back into the remembered one.
package unnamed;

public interface Saver {
    Object provide(Object restored);
}
