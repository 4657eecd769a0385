/*
 * A coroutine body that imports a core library from a given stream into the library cache. It
 * finds the target path and copies the stream into a temp file in the same directory, unpacking it
 * when the first bytes mark gzip, and hashes the data while copying. It checks the byte count and
 * SHA-256 against the expected ArtifactEntry, then rereads the temp file before moving it into
 * place and recording it as verified. It returns null when there is no usable directory and throws
 * ImportException when a check fails; the temp file is deleted unless the move succeeded.
 */
package unnamed;

import app.jalvevex.domain.CoreSource;
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class LibraryImporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope receiver set by create; invokeSuspend reads it back as its scope.
     */
    public Object L$0;
    public final CoreInstaller this$0;
    public final String $libraryName;
    public final String $target;
    public final ArtifactEntry $expected;
    public final InputStream $input;

    public LibraryImporter(ArtifactEntry artifactEntry, Continuation continuation, CoreInstaller coreInstaller, InputStream inputStream, String str, String str2) {
        super(2, continuation);
        this.this$0 = coreInstaller;
        this.$libraryName = str;
        this.$target = str2;
        this.$expected = artifactEntry;
        this.$input = inputStream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that carries the same installer, names, expected entry
        // and stream, with the receiver stored in L$0.
        LibraryImporter libraryImporter = new LibraryImporter(this.$expected, continuation, this.this$0, this.$input, this.$libraryName, this.$target);
        libraryImporter.L$0 = obj;
        return libraryImporter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Function2 entry point: builds the coroutine for the given scope and starts it with Unit
        // as the first resume value.
        return ((LibraryImporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
            // Rethrows if the coroutine was resumed with a failure instead of a value.
            ResultKt.throwOnFailure(obj);
            // The copy stops once the job of this coroutine's context is no longer active.
            Job job = JobKt.getJob(coroutineScope.getCoroutineContext());
            LibraryCache libraryCache = this.this$0.cacheStore;
            StopCheck stopCheck = new StopCheck(job, (byte) 18);
            libraryCache.getClass();
            String name = this.$libraryName;
            String targetName = this.$target;
            ArtifactEntry artifactEntry = this.$expected;
            InputStream input = this.$input;
            // Final location of the library; its parent directory also holds the temp file.
            File target = libraryCache.libraryFile(name, targetName);
            File file = target.getParentFile();
            // With no parent directory there is nowhere to stage the copy, so the stream is closed
            // and null is returned instead of an exception.
            if (file == null) {
                Logger2.warn(target, "no directory for ");
                input.close();
                return null;
            }
            // mkdirs is tried only when the directory is missing; if it fails, the stream is
            // closed and null is returned.
            if (!file.isDirectory() && !file.mkdirs()) {
                Logger2.warn(file, "cannot create ");
                input.close();
                return null;
            }
            // Staging in the target's own directory keeps the final move inside one directory;
            // createTempFile picks a unique name, so concurrent imports do not share a temp file.
            File tempFile = File.createTempFile("libexamplecore.so.", ".import", file);
            // Lowercased once here; both hash comparisons below test hex output against this
            // value.
            String expected = artifactEntry.sha256.toLowerCase(Locale.ROOT);
            // The 64 KiB buffer also supports the mark and reset used for the format check.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(input, 65536);
            // once the checked file is moved into place it must not be deleted
            boolean moved = false;
            try {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    long copied;
                    try {
                        // mark(2) keeps the two peeked bytes, so reset rewinds and the copy, gzip
                        // or not, starts from the first byte.
                        bufferedInputStream.mark(2);
                        int first = bufferedInputStream.read();
                        int second = bufferedInputStream.read();
                        bufferedInputStream.reset();
                        // gzip streams start with the bytes 0x1f 0x8b
                        FilterInputStream source = (first == 31 && second == 139) ? new GZIPInputStream(bufferedInputStream, 65536) : bufferedInputStream;
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                            try {
                                long size = artifactEntry.size;
                                // copyWithDigest is given the expected size. Its ArtifactException is
                                // reported below as an oversized file.
                                copied = BundleFetcher.copyWithDigest(source, fileOutputStream, size, digest, stopCheck);
                                // Forces the written bytes to the storage device before any check
                                // or the move depends on them.
                                fileOutputStream.getFD().sync();
                            } catch (Throwable th) {
                                // closeFinally closes the stream but keeps the copy's exception as
                                // the one thrown.
                                CloseableKt.closeFinally(fileOutputStream, th);
                                throw th;
                            }
                            fileOutputStream.close();
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(source, th);
                            throw th;
                        }
                        source.close();
                    } catch (Throwable th) {
                        bufferedInputStream.close();
                        throw th;
                    }
                    bufferedInputStream.close();
                    // Rejects a short input, for example 900 bytes copied when the configured size
                    // is 1000.
                    if (copied != artifactEntry.size) {
                        throw new ImportException("the file is not core " + name + " for " + targetName + ": " + copied + " bytes, the configuration names " + artifactEntry.size, null);
                    }
                    byte[] hash = digest.digest();
                    // Compares the digest filled during the copy with the configured SHA-256.
                    if (!HexEncoding.toHex(hash).equals(expected)) {
                        throw new ImportException("the file is not core " + name + " for " + targetName + ": its SHA-256 differs", null);
                    }
                    // The checks now run against the file on disk rather than the stream: first
                    // its length, then a fresh hash of its contents.
                    if (tempFile.length() != artifactEntry.size) {
                        throw new ImportException("the file is not core " + name + " for " + targetName + ": it changed on disk while it was checked", null);
                    }
                    // A new digest instance is needed because the first was consumed by digest().
                    MessageDigest verification = MessageDigest.getInstance("SHA-256");
                    FileInputStream fileInputStream = new FileInputStream(tempFile);
                    try {
                        byte[] buffer = new byte[65536];
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            // read returns -1 at end of file, which ends the loop.
                            if (read < 0) {
                                break;
                            }
                            verification.update(buffer, 0, read);
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fileInputStream, th);
                        throw th;
                    }
                    fileInputStream.close();
                    byte[] recheck = verification.digest();
                    if (!HexEncoding.toHex(recheck).equals(expected)) {
                        throw new ImportException("the file is not core " + name + " for " + targetName + ": it changed on disk while it was checked", null);
                    }
                    // The file replaces the target only after both the stream checks and the
                    // on-disk checks pass.
                    BundleFetcher.moveFile(tempFile, target);
                    moved = true;
                    // Records the configured hash as given, not the lowercased copy, with IMPORTED
                    // as the source.
                    libraryCache.markVerified(name, targetName, artifactEntry.sha256, CoreSource.IMPORTED);
                    // The installed File is the coroutine's result.
                    return target;
                } catch (Throwable th) {
                    // ArtifactException, ZipException (bad gzip data) and EOFException (truncated
                    // input) become ImportException. Import errors from the checks above are
                    // rethrown unchanged.
                    if (th instanceof ArtifactException) {
                        throw new ImportException("the file is not core " + name + " for " + targetName + ": it is larger than " + artifactEntry.size + " bytes", th);
                    }
                    if (th instanceof ZipException) {
                        throw new ImportException("the file is not core " + name + " for " + targetName + ": " + th.getMessage(), th);
                    }
                    if (th instanceof EOFException) {
                        throw new ImportException("the file is not core " + name + " for " + targetName + ": it ends early", th);
                    }
                    throw th;
                }
            } finally {
                // Any exception before the move removes the staged temp file and leaves the target
                // untouched.
                if (!moved) {
                    tempFile.delete();
                }
            }
        } catch (Throwable undeclared) {
            // Passes every Throwable on unwrapped, checked exceptions included.
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to the generic T lets a checked exception leave without a throws clause; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
