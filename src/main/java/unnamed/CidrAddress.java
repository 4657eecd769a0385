package unnamed;

/** An address block: a literal address and its prefix length. */
public final class CidrAddress {
    public final int prefixLength;
    public final String address;

    public CidrAddress(int prefixLength, String address) {
        this.prefixLength = prefixLength;
        this.address = address;
    }
}
