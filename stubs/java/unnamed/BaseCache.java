// Stand-in for Compose's SaveableStateRegistry as the registry a wrapper hands on to.
package unnamed;

public interface BaseCache extends Cache {
}
