package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Checks of downloaded archives. */
public final class ZipValidator {
    private ZipValidator() {
    }

    /** Whether [bytes] is a readable I2P reseed zip: a zip holding at least one routerInfo-*.dat. */
    public static boolean isValid(byte[] bytes) {
        boolean routerInfo = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                routerInfo |= name.startsWith("routerInfo-") && name.endsWith(".dat");
                zip.readAllBytes();
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        return routerInfo;
    }
}
