/*
 * Pairs a held session with an integer session code in two final fields.
 */
package unnamed;

public class SessionCode {

    public final HeldSession mSession;
    public final int mSessionCode;

    public SessionCode(HeldSession session, int sessionCode) {
        this.mSession = session;
        this.mSessionCode = sessionCode;
    }
}
