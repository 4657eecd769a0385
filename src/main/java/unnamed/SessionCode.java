package unnamed;

/**
 * Holds a session together with an integer code.
 */
public class SessionCode {

    public final Session mSession;
    public final int mSessionCode;

    public SessionCode(Session session, int sessionCode) {
        this.mSession = session;
        this.mSessionCode = sessionCode;
    }
}
