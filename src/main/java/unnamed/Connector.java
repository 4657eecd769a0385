// Something a job switches on.
package unnamed;

public interface Connector {
    void setEnabled(boolean enabled);
}
