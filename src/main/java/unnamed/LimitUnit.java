/*
 * Lists the three units in which a limit can be expressed.
 */
package unnamed;

public enum LimitUnit {
    NETWORKS,
    BANDWIDTH,
    PERCENT
}
