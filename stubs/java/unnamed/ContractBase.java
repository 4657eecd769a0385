// Stand-in for the unidentified library interface that ListingContract extends; it declares no members.
package unnamed;

public interface ContractBase {
}
