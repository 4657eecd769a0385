// Stand-in for Compose's ScopeUpdateScope (obfuscated name): d holds the group's restart block.
package unnamed;

public class bq3 extends ScopeRecord {
    public Object d;
}
