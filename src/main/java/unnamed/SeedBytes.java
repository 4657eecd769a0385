package unnamed;

import java.security.SecureRandom;
import java.util.Base64;
import kotlin.jvm.functions.Function0;

/** Merged Function0 lambdas; kind 26: a fresh random 32-byte key in base64 (the default XUDP base key). */
public final class SeedBytes implements Function0 {
    private final byte kind;

    public SeedBytes(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        byte[] seed = new byte[32];
        new SecureRandom().nextBytes(seed);
        return Base64.getEncoder().encodeToString(seed);
    }
}
