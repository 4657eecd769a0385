package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class ValidatorsTest {
    private static final String HASH = "ab".repeat(32);
    private static final String SIG = java.util.Base64.getUrlEncoder().encodeToString(new byte[64]);

    @Test
    public void dnsEntries() {
        for (String ok : new String[]{"1.1.1.1", "9.9.9.9:53", "2606:4700::1111", "[2606:4700::1111]:853", "[::1]",
                "::ffff:1.2.3.4", "dns.example.org", "dns.example.org:5353", "https://dns.example.org/dns-query",
                "h2c://1.1.1.1:8080", "tcp://[2001:db8::1]:53"}) {
            assertTrue(ok, UrlValidator.isValidUrl(ok));
        }
        for (String bad : new String[]{"", "   ", "256.1.1.1", "1.1.1.1:0", "1.1.1.1:65536", "1::2::3", "1:2:3:4:5:6:7:8:9",
                "localhost", "example.123", "http://dns.example.org", "https://user@dns.example.org", "https://dns.example.org:70000",
                "dns example.org"}) {
            assertFalse(bad, UrlValidator.isValidUrl(bad));
        }
    }

    @Test
    public void artifactRules() {
        ArtifactEntry good = new ArtifactEntry(Collections.singletonList("https://h.example/a"), 10, HASH, SIG, "", 0, "");
        assertNull(ReleaseValidators.validateSig(good));
        assertEquals("urls required and must be http(s)",
                ReleaseValidators.validateSig(new ArtifactEntry(Collections.emptyList(), 10, HASH, SIG, "", 0, "")));
        assertEquals("urls required and must be http(s)",
                ReleaseValidators.validateSig(new ArtifactEntry(Arrays.asList("https://h.example/a", "ftp://h/a"), 10, HASH, SIG, "", 0, "")));
        assertEquals("size must be > 0", ReleaseValidators.validateSig(new ArtifactEntry(good.urls, 0, HASH, SIG, "", 0, "")));
        // the entry's error wins over the signature's
        assertEquals("sha256 must be 64 lowercase hex chars", ReleaseValidators.validateSig(new ArtifactEntry(good.urls, 10, HASH.toUpperCase(), "x", "", 0, "")));
        assertEquals("sig must be base64url of a 64-byte Ed25519 signature", ReleaseValidators.validateSig(new ArtifactEntry(good.urls, 10, HASH, "!!", "", 0, "")));
        assertEquals("sig must be base64url of a 64-byte Ed25519 signature",
                ReleaseValidators.validateSig(new ArtifactEntry(good.urls, 10, HASH, java.util.Base64.getUrlEncoder().encodeToString(new byte[63]), "", 0, "")));

        assertNull(ReleaseValidators.validateEncoding(good));
        assertEquals("unpacked_size must be > 0 for encoding \"gzip\"", ReleaseValidators.validateEncoding(new ArtifactEntry(good.urls, 10, HASH, SIG, "gzip", 0, HASH)));
        assertEquals("unpacked_sha256 must be 64 lowercase hex chars for encoding \"gzip\"", ReleaseValidators.validateEncoding(new ArtifactEntry(good.urls, 10, HASH, SIG, "gzip", 5, "")));
        assertNull(ReleaseValidators.validateEncoding(new ArtifactEntry(good.urls, 10, HASH, SIG, "gzip", 5, HASH)));
    }

    @Test
    public void bridgeRules() {
        assertNull(ReleaseValidators.validateRef(new ArtifactRef("bridge.example", 443, HASH.toUpperCase(), "u:p")));
        assertNull(ReleaseValidators.validateRef(new ArtifactRef("bridge.example", 65535, "", "")));
        assertEquals("host \"\" invalid", ReleaseValidators.validateRef(new ArtifactRef("", 443, "", "")));
        assertEquals("host \"a/b\" invalid", ReleaseValidators.validateRef(new ArtifactRef("a/b", 443, "", "")));
        assertEquals("port 0 out of range", ReleaseValidators.validateRef(new ArtifactRef("h", 0, "", "")));
        assertEquals("port 65536 out of range", ReleaseValidators.validateRef(new ArtifactRef("h", 65536, "", "")));
        assertEquals("fp must be 64 hex chars", ReleaseValidators.validateRef(new ArtifactRef("h", 1, "abc", "")));
        assertEquals("auth must be user:pass", ReleaseValidators.validateRef(new ArtifactRef("h", 1, "", "userpass")));
        assertTrue(ReleaseValidators.SLUG_PATTERN.matches("de-1") && !ReleaseValidators.SLUG_PATTERN.matches("De_1"));
        assertTrue(ReleaseValidators.HOSTNAME_PATTERN.matches("a.example") && !ReleaseValidators.HOSTNAME_PATTERN.matches("-a.example"));
    }
}
