// Stand-in for the unidentified library session that SessionCode holds beside its code.
package unnamed;

public final class HeldSession {
}
