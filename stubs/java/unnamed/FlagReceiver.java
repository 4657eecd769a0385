// Stand-in for the Compose receiver whose flag SetFlagAction sets.
package unnamed;

public interface FlagReceiver {
    void setFlag(boolean value);
}
