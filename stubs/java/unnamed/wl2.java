// Stand-in for androidx LifecycleOwner; H is getLifecycle.
package unnamed;

public interface wl2 {
    LifecycleRegistry H();
}
