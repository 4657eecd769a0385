// Whether a local port is free (CommandRunner case 15 binds a loopback socket to it).
package unnamed;

public final class PortProbe {
}
