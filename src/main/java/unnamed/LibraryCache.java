/*
 * Manages an on-disk cache of a native library, stored as root/abi/lib/libexamplecore.so with
 * small marker files beside it: verified (a JSON hash and origin), bad (a reason), failures (a
 * counter), attempt and proven. Markers are written through writeAtomically and read through
 * readOrNull, which turns an absent or unreadable file into null. entries scans the ABI
 * directories and builds a sorted CachedLibrary snapshot from the markers, and usableEntries and
 * findProvenFallback filter that snapshot. markVerified resets the other markers, while
 * recordFailure counts failures up to markBad.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.jalvevex.domain.CoreSource;
import kotlin.collections.ArraysKt;

public final class LibraryCache {

    public static final Tags Companion = new Tags();

    public static final List PARTIAL_SUFFIXES = ArraysKt.asList(new String[]{".part", ".gz", ".import"});

    public final File root;

    public LibraryCache(File root) {
        this.root = root;
    }

    /**
     * Returns null both when the path is not a regular file and when reading throws IOException,
     * so callers cannot tell a missing marker from an unreadable one.
     */
    public static String readOrNull(File file) {
        try {
            // Keeps the IOException handler below legal for the compiler.
            if (false) {
                throw (IOException) null;
            }
            if (!file.isFile()) {
                return null;
            }
            return FileBytes.readText(file);
        } catch (IOException e) {
            return null;
        }
    }

    // Writes through a temporary file and renames it into place.
    public static void writeAtomically(File file, String text) throws IOException {
        // The temporary sits in the same directory as the target, for example failures.tmp next to
        // failures, so the final step is a rename within one directory.
        File temp = new File(file.getParentFile(), StringConcat.concat(file.getName(), ".tmp"));
        try {
            FileBytes.writeText(temp, text);
            // When the first rename fails, the existing target is deleted and the rename is tried
            // once more. A second failure throws IOException.
            if (!temp.renameTo(file)) {
                file.delete();
                if (!temp.renameTo(file)) {
                    throw new IOException("rename " + temp.getName() + " -> " + file.getName() + " failed");
                }
            }
        } catch (IOException e) {
            // This handler also catches the rename IOException thrown above, so the temporary file
            // is removed on every failure path before the exception is rethrown.
            temp.delete();
            throw e;
        }
    }

    public final String readBadReason(String abi, String lib) {
        return readOrNull(new File(libraryDir(abi, lib), "bad"));
    }

    public final void writeAttempt(String abi, String lib, String text) {
        File dir = libraryDir(abi, lib);
        // The directory is created on demand. If it neither exists nor can be created, no attempt
        // marker is written and nothing is reported.
        if (dir.isDirectory() || dir.mkdirs()) {
            File file = new File(dir, "attempt");
            try {
                writeAtomically(file, text);
            } catch (IOException | SecurityException e) {
                // Best effort: the marker is optional.
            }
        }
    }

    /**
     * Keeps entries whose verified flag is set and whose bad flag is clear, in the order that
     * entries returns them.
     */
    public final ArrayList usableEntries(String lib) {
        ArrayList list = new ArrayList<>();
        for (Object o : entries(lib)) {
            CachedLibrary entry = (CachedLibrary) o;
            if (entry.verified && !entry.bad) {
                list.add(entry);
            }
        }
        return list;
    }

    public final int failureCount(String abi, String lib) {
        Integer count;
        String trimmed;
        String text = readOrNull(new File(libraryDir(abi, lib), "failures"));
        // Yields 0 when the file is missing or its trimmed text does not parse. Otherwise it
        // returns the parsed count.
        return (text == null || (trimmed = Texts.trim(text).toString()) == null || (count = Numbers.parseIntOrNull(trimmed)) == null) ? 0 : count.intValue();
    }

    public final File libraryDir(String abi, String lib) {
        Tags.requireSafeName(abi);
        File abiDir = new File(root, abi);
        Tags.requireSafeName(lib);
        return new File(abiDir, lib);
    }

    /**
     * Any Throwable from the recursive delete is wrapped in a ResultFailure, so a failed deletion
     * never propagates to the caller.
     */
    public final void deleteAbi(String abi) {
        Tags.requireSafeName(abi);
        File file = new File(root, abi);
        if (file.exists()) {
            Object result;
            try {
                result = FileBytes.deleteRecursively(file);
            } catch (Throwable e) {
                result = new ResultFailure(e);
            }
            // A ResultFailure counts as false, exactly like a delete call that returned false.
            if (!(Boolean) (result instanceof ResultFailure ? Boolean.FALSE : result)) {
                // The outcome of a failed delete is only probed, not acted on.
                file.exists();
            }
        }
    }

    public final void clearAttempt(String abi, String lib) {
        new File(libraryDir(abi, lib), "attempt").delete();
    }

    public final List entries(String lib) {
        // Filter variant 2 chooses which children of root are treated as ABIs. A null listing,
        // such as when root is not a directory, leaves the name list empty.
        File[] files = root.listFiles(new CacheFileFilter((byte) 2));
        Iterable names;
        if (files != null) {
            ArrayList list = new ArrayList<>(files.length);
            names = list;
            for (File file : files) {
                list.add(file.getName());
            }
        } else {
            names = EmptyList.INSTANCE;
        }
        ArrayList withLibrary = new ArrayList<>();
        for (Object o : names) {
            String abi = (String) o;
            if (libraryFile(abi, lib).isFile()) {
                withLibrary.add(abi);
            }
        }
        ArrayList result = new ArrayList<>(CollectionOps.sizeOrDefault(withLibrary, 10));
        int size = withLibrary.size();
        for (int i = 0; i < size; i++) {
            String abi = (String) withLibrary.get(i);
            // Each marker is reread per ABI, so every CachedLibrary reflects the files as they
            // were during this scan.
            Verified verified = readVerified(abi, lib);
            File file = libraryFile(abi, lib);
            boolean valid = isVerified(abi, lib);
            boolean bad = isBad(abi, lib);
            int failures = failureCount(abi, lib);
            CoreSource origin;
            // With no verified record, or one without an origin, the origin falls back to
            // DOWNLOADED.
            if (verified == null || (origin = verified.origin) == null) {
                origin = CoreSource.DOWNLOADED;
            }
            String sha = verified != null ? verified.sha : null;
            boolean proven = isProven(abi, lib);
            result.add(new CachedLibrary(abi, lib, file, valid, bad, failures, origin, sha, proven));
        }
        // Returns a sorted list ordered by the key that KeySelectors variant 21 picks.
        return ListOps.sorted(result, new SelectorComparator(new KeySelectors((byte) 21), (byte) 2));
    }

    public final List abiNames() {
        File[] files = root.listFiles(new CacheFileFilter((byte) 1));
        if (files != null) {
            ArrayList list = new ArrayList<>(files.length);
            for (File file : files) {
                list.add(file.getName());
            }
            return ListOps.sorted(list, new SelectorComparator(new KeySelectors((byte) 20), (byte) 1));
        }
        return EmptyList.INSTANCE;
    }

    public final boolean isBad(String abi, String lib) {
        return new File(libraryDir(abi, lib), "bad").isFile();
    }

    // A library is proven when the stored hash matches the verified one.
    public final boolean isProven(String abi, String lib) {
        String text = readOrNull(new File(libraryDir(abi, lib), "proven"));
        if (text != null) {
            String trimmed = Texts.trim(text).toString();
            // A blank proven file counts as not proven. Otherwise the trimmed text must equal the
            // verified sha exactly. markVerified stores that sha in lowercase, so a proven file
            // holding "ABC" never matches a stored "abc".
            if (trimmed.length() > 0) {
                Verified verified = readVerified(abi, lib);
                return trimmed.equals(verified != null ? verified.sha : null);
            }
        }
        return false;
    }

    public final boolean isVerified(String abi, String lib) {
        Verified verified = readVerified(abi, lib);
        // Needs a decodable verified record whose version is 1, and the library file must still be
        // present.
        return verified != null && verified.version == 1 && libraryFile(abi, lib).isFile();
    }

    /**
     * Returns the first entry in entries order that is verified, marked bad and proven, skipping
     * any ABI in excluded. Returns null when no entry qualifies.
     */
    public final CachedLibrary findProvenFallback(String lib, Set excluded) {
        Iterator iterator = entries(lib).iterator();
        while (iterator.hasNext()) {
            CachedLibrary entry = (CachedLibrary) iterator.next();
            if (entry.verified && entry.bad && entry.proven && !excluded.contains(entry.abi)) {
                return entry;
            }
        }
        return null;
    }

    public final File libraryFile(String abi, String lib) {
        return new File(libraryDir(abi, lib), "libexamplecore.so");
    }

    public final void markBad(String abi, String lib, String reason) {
        File dir = libraryDir(abi, lib);
        if (dir.isDirectory() || dir.mkdirs()) {
            File file = new File(dir, "bad");
            try {
                writeAtomically(file, reason);
            } catch (IOException | SecurityException e) {
                // Best effort: the marker is optional.
            }
        }
    }

    public final void markVerified(String abi, String lib, String sha, CoreSource origin) throws IOException {
        File dir = libraryDir(abi, lib);
        File library = new File(dir, "libexamplecore.so");
        if (library.isFile()) {
            // When the library file is present, it is made read-only and the bad, failures,
            // attempt and proven markers are removed before the new record is written. A fresh
            // verification therefore resets all earlier state. When the file is absent,
            // Errors.fail is called instead.
            library.setReadOnly();
            new File(dir, "bad").delete();
            new File(dir, "failures").delete();
            new File(dir, "attempt").delete();
            new File(dir, "proven").delete();
            File verifiedFile = new File(dir, "verified");
            JsonCodec json = JsonDefaults.JSON;
            // Lowercasing with Locale.ROOT keeps the stored hash independent of the device locale,
            // which isProven relies on when it compares strings exactly.
            Verified verified = new Verified(sha.toLowerCase(Locale.ROOT), origin);
            writeAtomically(verifiedFile, json.encode(Verified.Companion.serializer(), verified));
            return;
        }
        Errors.fail(library, "no library at ");
    }

    // Two failures in a row mark the library as bad.
    public final void recordFailure(String abi, String lib, String reason) {
        // Example: with a stored count of 1, failures becomes 2, the file is rewritten as "2", and
        // markBad records "failed 2 times in a row: " followed by the reason.
        int failures = failureCount(abi, lib) + 1;
        File dir = libraryDir(abi, lib);
        if (dir.isDirectory() || dir.mkdirs()) {
            File file = new File(dir, "failures");
            String text = String.valueOf(failures);
            try {
                writeAtomically(file, text);
            } catch (IOException | SecurityException e) {
                // Best effort: the counter is optional.
            }
        }
        // Uses the in-memory count, so escalation still happens even if writing the counter file
        // failed.
        if (failures >= 2) {
            markBad(abi, lib, "failed " + failures + " times in a row: " + reason);
        }
    }

    /**
     * Decoding errors are caught as IllegalArgumentException and, like a missing file, lead to
     * null.
     */
    public final Verified readVerified(String abi, String lib) {
        String text = readOrNull(new File(libraryDir(abi, lib), "verified"));
        if (text != null) {
            try {
                JsonCodec json = JsonDefaults.JSON;
                return (Verified) json.decode(Verified.Companion.serializer(), text);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
}
