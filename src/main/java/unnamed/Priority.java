// The core log's line priority from its bracketed tag (CommandRunner case 7).
package unnamed;

public final class Priority {
}
