// Stand-in for the unidentified library source whose int result ResultDispatcher reads.
package unnamed;

public final class ResultSource {
    public final int result;

    public ResultSource(int result) {
        this.result = result;
    }
}
