/*
 * Checks the fields of release artifact entries and references. Each check returns the first error
 * message it finds, or null when all fields pass. validateSig first runs validateEntry, which uses
 * firstInvalidUrl, so a signature error is only reported once the URLs, size and digest are fine.
 * The patterns are built once as static fields.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Field validation for release artifacts. Each `validate*` returns a
 * human-readable error naming the field, or `null` when valid.
 */
public abstract class ReleaseValidators {
    public static final SlugPattern SLUG_PATTERN =
        new SlugPattern("^[a-z0-9-]{1,32}$");
    public static final SlugPattern UUID_PATTERN = new SlugPattern(
        "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$"
    );
    public static final SlugPattern HEX_PREFIX_PATTERN =
        new SlugPattern("^([0-9a-fA-F]{2}){0,8}$");
    public static final SlugPattern SHA256 =
        new SlugPattern("^[0-9a-f]{64}$");
    public static final SlugPattern VERSION_PATTERN =
        new SlugPattern("^v[0-9a-z]{1,16}$");
    public static final SlugPattern HOSTNAME_PATTERN = new SlugPattern(
        "^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*$"
    );

    /** The first URL that is not `http(s)` with a non-empty host, or null. */
	public static String firstInvalidUrl(List<String> urls) {
        // Parse failures and non-http schemes fall through to the return, so the first such entry
        // is reported; an empty list yields null.
        for (String raw : urls) {
            try {
				URI u = new URI(raw);
                if (
                    (Equality.equal(u.getScheme(), "https") ||
                        Equality.equal(u.getScheme(), "http")) &&
                    (u.getHost() != null && u.getHost().length() != 0)
                ) continue;
            } catch (URISyntaxException e) { /* not a valid URI */
			}
            return raw;
        }
        return null;
    }
	public static String validateSig(ArtifactEntry s) {
        String ts = validateEntry(s);
        if (ts != null) return ts;
        String sig = s.sig;
        byte[] buf = null;
        try {
            buf = Base64.getUrlDecoder().decode(sig);
        } catch (IllegalArgumentException e) {}
        // A failed decode leaves buf null; that case and any length other than 64 bytes give the
        // same message.
        if ((buf == null) || buf.length != 64)
            return "sig must be base64url of a 64-byte Ed25519 signature";
        return null;
    }

    /** Validate an [ArtifactRef]; null if valid. */
	public static String validateRef(ArtifactRef r) {
        String host = r.host;
		// An empty host, or one containing a space or slash, is rejected; no other characters are
		// checked here.
		if (host.length() != 0) {
			for (int i = 0; i < host.length(); i++) {
				char c = host.charAt(i);
				if (c == ' ' || c == '/') {
					return Texts.concat("host \"", host, "\" invalid");
				}
			}
		} else {
			return Texts.concat("host \"", host, "\" invalid");
		}
		int __prt = r.port;
        // Valid ports run from 1 to 65535, so 0 and 65536 are both rejected.
        if (0 >= __prt || __prt >= 0X10000)
            return Texts.concat(__prt, "port ", " out of range");
        if (r.fp.length() > 0) {
            // The fingerprint is lowercased first, so uppercase hex passes; an empty fingerprint
            // skips this check.
            String fp = r.fp.toLowerCase(Locale.ROOT);
            if (!SHA256.matches(fp)) return "fp must be 64 hex chars";
        }
        // Only the presence of a colon is checked, so "user:" passes, and empty auth is allowed.
        if (r.auth.length() > 0 && !CharSearch.contains(r.auth, ':'))
            return "auth must be user:pass";
        return null;
    }

    public static String validateEncoding(ArtifactEntry a) {
        String e = a.encoding;
        // Only a non-empty encoding requires the unpacked size and digest; with an empty encoding
        // both are ignored.
        if (!Equality.equal(e, "")) {
            if (a.unpackedSize <= 0)
                return Texts.concat(
                    "unpacked_size must be > 0 for encoding \"",
                    e,
                    "\""
                );
            if (!SHA256.matches(a.unpackedSha256))
                return Texts.concat(
                    "unpacked_sha256 must be 64 lowercase hex chars for encoding \"",
                    e,
                    "\""
                );
        }
        return null;
    }
	public static String validateEntry(ArtifactEntry a) {
        if ((a.urls.isEmpty() || firstInvalidUrl(a.urls) != null))
            return "urls required and must be http(s)";
        if (a.size <= 0) return "size must be > 0";
        // The digest pattern accepts lowercase only, so unlike the fingerprint an uppercase sha256
        // fails.
        if (!SHA256.matches(a.sha256)) return "sha256 must be 64 lowercase hex chars";
		return null;
    }
}
