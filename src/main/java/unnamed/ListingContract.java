/*
 * A marker interface that adds nothing to ContractBase.
 */
package unnamed;

public interface ListingContract extends ContractBase {
}
