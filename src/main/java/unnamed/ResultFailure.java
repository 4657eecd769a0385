package unnamed;

/** A failed result (kotlin.Result.Failure): holds what was thrown. */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
