/*
 * Exposes the native tunnel core's entry points and decides which CPU ABI name the process
 * reports. getProcessAbi prefers an ABI recorded by useInstalledAbi from a library directory path,
 * and otherwise returns the value held by platformAbiDelegate. computePlatformAbi instead derives
 * an ABI from the Build and Process fields through abiFor. A socket protector stored with
 * setProtector is consulted by protect. The recorded ABI and the protector are volatile static
 * fields shared across threads, so each is read once into a local before use.
 */
package app.jalvevex.core;

import android.os.Build;
import android.os.Process;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import unnamed.LazyValue;
import unnamed.LocalValueResolver;
import unnamed.SafeLazy;
import unnamed.StringSplitter;
import unnamed.StringUtil;

/**
 * Entry points of the native tunnel core, the result codes it returns and
 * the ABI the process runs under.
 */
public final class NativeCore {
    public static final int ABI = 1;
    public static final int CODE_OK = 0;
    public static final int CODE_ALREADY_RUNNING = 1;
    public static final int CODE_INVALID_CONFIG = 2;
    public static final int CODE_START_FAILED = 3;
    public static final int CODE_NOT_INITIALISED = 4;
    public static final int CODE_INTERNAL = 5;

    /**
     * Set by useInstalledAbi, which writes null when the directory is not recognised, so a later
     * call can also clear an earlier value.
     */
    private static volatile String installedAbi;
    /**
     * Called by protect with the socket descriptor; its result must be a non-null Boolean, or
     * protect reports false.
     */
    private static volatile Function1 protector;

    public static final NativeCore INSTANCE = new NativeCore();

    private static final LazyValue platformAbiDelegate = new SafeLazy(new LocalValueResolver((byte) 22));

    private NativeCore() {}

    /**
     * Builds the ABI from the Build fields on every call rather than reading platformAbiDelegate.
     */
    public static String computePlatformAbi() {
        return platformAbiFromBuild();
    }

    private String getPlatformAbi() {
        return (String) platformAbiDelegate.getValue();
    }

    private static String platformAbiFromBuild() {
        // Passing a null library directory makes abiFor skip its first step, since
        // abiOfLibraryDir(null) returns null, so the result comes only from the supported ABI
        // lists.
        return INSTANCE.abiFor(
            /* installedLibDir = */ null,
            /* processIs64Bit = */ Process.is64Bit(),
            /* supported64Bit = */ Build.SUPPORTED_64_BIT_ABIS,
            /* supported32Bit = */ Build.SUPPORTED_32_BIT_ABIS,
            /* supportedCombined = */ Build.SUPPORTED_ABIS
        );
    }

    /**
     * Asks the installed protector to keep the socket [fd] out of the tunnel.
     * False when no protector is set or it fails.
     */
    public static final boolean protect(int fd) {
        try {
            // Reading the volatile field once means a concurrent setProtector(null) between the
            // check and the call cannot cause a NullPointerException here.
            Function1 protector = NativeCore.protector;
            if (protector != null) {
                // A null return fails on unboxing and a non-Boolean fails the cast; both are
                // RuntimeExceptions, so they end as false, like a protector that throws.
                return (Boolean) protector.invoke(fd);
            }
        } catch (RuntimeException e) {}
        return false;
    }

    /**
     * The ABI of the installed library directory if it is recognised, else the
     * first ABI the platform supports for this process's bitness, else the
     * first supported ABI at all.
     */
    public final String abiFor(String installedLibDir, boolean processIs64Bit, String[] supported64Bit,
            String[] supported32Bit, String[] supportedCombined) {
        String fromLibraryDir = abiOfLibraryDir(installedLibDir);
        if (fromLibraryDir == null) {
            // Example: a 32-bit process with supported32Bit {armeabi-v7a, armeabi} returns
            // armeabi-v7a; a 64-bit process with an empty or null supported64Bit falls back to the
            // first entry of supportedCombined, and to "unknown" when that is also null or empty.
            String[] supported = supported64Bit;
            if (!processIs64Bit) {
                supported = supported32Bit;
            }
            String combined = null;
            String first;
            if (supported != null) {
                first = (String) ArraysKt.firstOrNull(supported);
            } else {
                first = null;
            }
            if (first == null) {
                if (supportedCombined != null) {
                    combined = (String) ArraysKt.firstOrNull(supportedCombined);
                }
                return combined == null ? "unknown" : combined;
            }
            return first;
        }
        return fromLibraryDir;
    }

    // Maps the name of a native library directory (arm64, arm, x86_64, x86) to its ABI.
    public final String abiOfLibraryDir(String installedLibDir) {
        String trimmed;
        String lastSegment;
        // The path goes through trimEnd and then substringAfterLast, both with '/'; a null path,
        // or a null from trimEnd, gives a null segment and so a null result.
        if (installedLibDir != null && (trimmed = StringSplitter.trimEnd(installedLibDir, '/')) != null) {
            lastSegment = StringSplitter.substringAfterLast(trimmed, '/');
        } else {
            lastSegment = null;
        }
        if (lastSegment != null) {
            // Only these four exact segment names are recognised; an ABI name itself, such as
            // arm64-v8a, or any other value falls through to null.
            switch (lastSegment) {
                case "x86_64":
                    return "x86_64";
                case "arm":
                    return "armeabi-v7a";
                case "x86":
                    return "x86";
                case "arm64":
                    return "arm64-v8a";
                default:
                    break;
            }
        }
        return null;
    }

    public final String codeName(int code) {
        switch (code) {
            case CODE_OK:
                return "ok";
            case CODE_ALREADY_RUNNING:
                return "already running";
            case CODE_INVALID_CONFIG:
                return "invalid config";
            case CODE_START_FAILED:
                return "start failed";
            case CODE_NOT_INITIALISED:
                return "not initialised";
            case CODE_INTERNAL:
                return "internal error";
            default:
                // Any other code, such as 7, is reported as the prefix "code " joined with the
                // number.
                return StringUtil.concat("code ", code);
        }
    }

    /** The ABI of the installed library directory, or the platform ABI when none is known. */
    public final String getProcessAbi() {
        String installedAbi = NativeCore.installedAbi;
        if (installedAbi == null) {
            // Reached when no directory was recorded or the recorded one was not recognised.
            return getPlatformAbi();
        }
        return installedAbi;
    }

    public final Function1 getProtector() {
        return protector;
    }

    public final void setProtector(Function1 protector) {
        NativeCore.protector = protector;
    }

    public final void useInstalledAbi(String installedLibDir) {
        installedAbi = abiOfLibraryDir(installedLibDir);
    }

    public static final native int abiVersion();

    public static final native String drainLogs();

    public static final native String geoipCidrs(String countryCode);

    public static final native int init(String configDir, int logLevel);

    public static final native boolean isRunning();

    public static final native String lastError();

    public static final native long measureDelay(String url, String server, int timeoutMs);

    public static final native String queryStats(boolean reset);

    public static final native int setSplit(long excludeStart, long excludeEnd);

    public static final native int start(String config);

    public static final native int stop();

    public static final native String version();
}
