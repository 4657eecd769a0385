// Stand-in for Tink's signature verifier with an output prefix and a message suffix: verifies raw signatures with Ed25519.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class FailureState {
    public final Object publicKey;
    public final Object outputPrefix;
    public final Object messageSuffix;

    public FailureState(byte[] publicKey, byte[] outputPrefix, byte[] messageSuffix) {
        this.publicKey = publicKey;
        this.outputPrefix = outputPrefix;
        this.messageSuffix = messageSuffix;
    }

    /** Checks [signature] over [data] with the raw 32-byte Ed25519 public key. */
    public void verifyRaw(byte[] signature, byte[] data) throws GeneralSecurityException {
        byte[] raw = (byte[]) publicKey;
        byte[] der = new byte[12 + raw.length];
        System.arraycopy(new byte[] {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00}, 0, der, 0, 12);
        System.arraycopy(raw, 0, der, 12, raw.length);
        PublicKey key = KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(der));
        Signature verifier = Signature.getInstance("Ed25519");
        verifier.initVerify(key);
        verifier.update(data);
        if (!verifier.verify(signature)) {
            throw new GeneralSecurityException("Signature check failed.");
        }
    }
}
