package unnamed;

/** Stand-in for a cancellation that carries a result code. */
public class CodedCancellation extends java.util.concurrent.CancellationException {
    public final int code;

    public CodedCancellation(int code) {
        this.code = code;
    }
}
