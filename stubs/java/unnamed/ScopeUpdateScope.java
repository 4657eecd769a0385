// Stand-in for Compose's ScopeUpdateScope: d holds the group's restart block.
package unnamed;

public class ScopeUpdateScope extends ScopeRecord {
    public Object d;
}
