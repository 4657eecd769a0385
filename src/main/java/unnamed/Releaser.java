// Something a job releases when it ends.
package unnamed;

public interface Releaser {
    void release();
}
