// Stand-in for the unidentified library reader of a ResultSource's int result.
package unnamed;

public final class ResultReader {
    public static int read(ResultSource source) {
        return source.result;
    }
}
