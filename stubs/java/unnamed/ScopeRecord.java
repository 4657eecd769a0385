// Stand-in for Compose's ScopeUpdateScope: the group's restart block is stored in it.
package unnamed;

public class ScopeRecord {
    public Object block;
}
