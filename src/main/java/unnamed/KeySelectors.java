package unnamed;

import kotlin.jvm.functions.Function1;

/** Sort keys, chosen by kind: 20 a name, 21 a stored core's ABI, 22 to 24 order domestic network candidates. */
public final class KeySelectors implements Function1 {
    public final byte kind;

    public KeySelectors(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 20:
                return item;
            case 21:
                return ((CachedLibrary) item).abi;
            case 22:
                // Confirmed domestic networks before ones only assumed domestic.
                return ((NetworkCandidate) item).getLocation() != CandidateLocation.DOMESTIC;
            case 23:
                return ((NetworkCandidate) item).getTransport();
            default:
                return ((NetworkCandidate) item).getIdentity().getId();
        }
    }
}
