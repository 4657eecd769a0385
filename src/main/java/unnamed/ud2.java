// kotlinx.coroutines' Job under its obfuscated name; h is cancel.
package unnamed;

import java.util.concurrent.CancellationException;

public interface ud2 {
    void h(CancellationException cause);
}
