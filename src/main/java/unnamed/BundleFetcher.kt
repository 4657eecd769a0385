/*
 * Downloads a native core library into a per-channel, per-runtime cache and checks it, and also
 * groups several unrelated helpers behind one class whose byte `type` picks behaviour in some
 * methods. downloadBundle picks a target file and hands the URI list to ArtifactDownloader. It
 * then runs the verifying callback, and for gzip artifacts calls unpackVerified. That method
 * streams through copyWithDigest into a .part file, checks size and SHA-256, and renames the file
 * with moveFile before the cache entry is marked verified. buildClient and buildProxyClient build
 * HTTP clients with fixed timeouts and no redirects. The rest compute window bounds, create
 * workers by class name, pick executors and test package signatures against allowlists.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log
import androidx.work.WorkerParameters
import java.io.File
import java.io.FileOutputStream
import java.io.FilterInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.MessageDigest
import java.time.Duration
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.CookieJar
import okio.ByteString.Companion.toByteString
import app.jalvevex.domain.CoreSource
import unnamed.Alignment as HorizontalBias
import unnamed.DensityInfo as Size
import unnamed.LayoutDirection as LayoutDirectionMode
import okhttp3.Protocol as HttpProtocol

/**
 * Only getWindowBounds and getExecutor read `type`: 3 selects the display-size path for bounds and
 * 15 selects the background executor, and every other value takes the other branch. The remaining
 * overrides return fixed values whatever the type, so the companion's VARIANT_n instances differ
 * only in those two methods.
 */
class BundleFetcher(
    @JvmField val type: Byte,
) : WindowBoundsCalculator, CoroutineContext.Key<CoroutineContext.Element>, LayoutDirectionProvider, DrawCacheParams, ExtrasProvider,
    ComponentFactory, SizeProvider, CacheKeyProvider {

    /**
     * The key is ignored; every call gets a new empty map.
     */
    public override fun getExtras(ys: ExtrasKey): Map<*, *> {
        return emptyMap<Any?, Any?>()
    }

    /**
     * Always the shared UNIT_SIZE instance, a 1.0 by 1.0 SizeImpl from the companion.
     */
    public override fun getSize(): Size {
        return UNIT_SIZE
    }

    /**
     * A fixed constant, the same for every instance and type.
     */
    public override fun getCacheKey(): Long {
        return 9205357640488583168L
    }

    /**
     * Loads the class by name, requires it to be a WorkerBase subclass, and builds it through a
     * (Context, WorkerParameters) constructor, which may be non-public because
     * getDeclaredConstructor is used.
     */
    fun createWorker2(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): WorkerBase? {
        val cls: Class<out WorkerBase>
        try {
            // asSubclass fails for a class that is not a WorkerBase, so that case is logged and
            // rethrown here together with a missing class.
            cls = Class.forName(workerClassName).asSubclass(WorkerBase::class.java)
        } catch (e3: Throwable) {
            val logger3 = LogTags.get()
            val str3: String = WorkerFactoryLog.TAG
            logger3.error(str3, "Invalid class: $workerClassName", e3)
            throw e3
        }
        val newInstance: WorkerBase
        // A missing constructor, a failing constructor body or a failed cast all land in this
        // catch, which logs and rethrows the original throwable.
        try {
            val declaredConstructor =
                cls.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            newInstance = declaredConstructor.newInstance(
                appContext,
                workerParameters
            ) as WorkerBase
        } catch (e2: Throwable) {
            val logger2 = LogTags.get()
            val str2: String = WorkerFactoryLog.TAG
            logger2.error(str2, "Could not instantiate $workerClassName", e2)
            throw e2
        }
        // A fresh instance is returned only while its `used` flag is false. An instance that
        // reports it has already run is handed to Assertions.checkFailed, and null is returned
        // after that call.
        if (!newInstance.used) {
            return newInstance
        }
        Assertions.checkFailed(
            StringFormatter.join(
                "WorkerFactory (", this.javaClass.name,
                ") returned an instance of a ListenableWorker (", workerClassName,
                ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            )
        )
        return null
    }

    /**
     * Type 3 measures from the default display. Every other type reads the bounds held in the
     * configuration's windowConfiguration by reflection, and falls back to VARIANT_3 when that
     * reflection fails.
     */
    override fun getWindowBounds(activity: Activity): Rect {
        when (this.type.toInt()) {
            3 -> {
                val bounds = Rect()
                val windowManager = activity.windowManager
                val defaultDisplay = windowManager.defaultDisplay
                // getRectSize gives the area left for the app, which can exclude a system
                // navigation bar; the lines below add that bar back when it sits on an outer edge.
                defaultDisplay.getRectSize(bounds)
                // In multi-window mode the rect from getRectSize is returned as is, with no
                // navigation bar correction.
                if (!activity.isInMultiWindowMode) {
                    val displaySize = Point()
                    defaultDisplay.getRealSize(displaySize)
                    val res = activity.resources
                    val navigationBarId =
                        res.getIdentifier("navigation_bar_height", "dimen", "android")
                    // The dimen is looked up by name in the platform's "android" package; an
                    // identifier of 0 means it does not exist, and the bar height is then taken as
                    // 0.
                    var navigationBarHeight = if (navigationBarId > 0) {
                        res.getDimensionPixelSize(navigationBarId)
                    } else {
                        0
                    }
                    val bottomInset = bounds.bottom + navigationBarHeight
                    // The bottom is tried first. Example: bounds.bottom 2280, bar 120, real height
                    // 2400 gives 2280 + 120 = 2400, so the bottom grows to 2400. If that sum
                    // misses, the right edge gets the same test against the real width, and if
                    // both miss the bounds stay unchanged.
                    if (bottomInset == displaySize.y) {
                        bounds.bottom += navigationBarHeight
                    } else {
                        val rightInset = bounds.right + navigationBarHeight
                        if (rightInset == displaySize.x) {
                            bounds.right += navigationBarHeight
                        }
                    }
                }
                return bounds
            }
            else -> {
                val config = activity.resources.configuration
                try {
                    val configurationClass = Configuration::class.java
                    val configurationField = configurationClass.getDeclaredField("windowConfiguration")
                    configurationField.isAccessible = true
                    // The field is made accessible first because windowConfiguration is not public
                    // on Configuration.
                    val windowConfiguration = configurationField.get(config)
                    val bounds = windowConfiguration::class.java
                        .getDeclaredMethod("getBounds")
                        .invoke(windowConfiguration) as Rect
                    // A new Rect is returned, so callers can change it without touching the Rect
                    // inside the configuration.
                    return Rect(bounds)
                } catch (e: Exception) {
                    // Only the four reflection failures fall back to the type-3 calculation after
                    // a warning log; any other exception is rethrown unchanged.
                    when (e) {
                        is NoSuchFieldException, is NoSuchMethodException, is IllegalAccessException, is InvocationTargetException -> {
                            Log.w(WindowBoundsTags.TAG, e)
                            return VARIANT_3.getWindowBounds(activity)
                        }
                        else -> throw e
                    }
                }
            }
        }
    }

    /**
     * Returns the library file once it is on disk, verified and recorded in `bundles`. It returns
     * null when the target directory cannot be found or created. It throws ArtifactException for
     * an unsupported encoding and DownloadFailedException when the download throws IOException.
     */
    suspend fun downloadBundle(
        bundles: LibraryCache,
        channelId: String,
        runtimeVersion: String,
        art: ArtifactEntry,
        uris: ArrayList<Any>,
        limits: UpdateInfo,
        gzipNoRatio: ((Long, Long) -> Unit)?,
        verifying: () -> Any?,
        update: Any?,
        fec: Any?
    ): File? {
        val wantBytes = art.hasSupportedEncoding()
        val encoding = art.encoding
        // The encoding check comes first. An unsupported encoding skips all file work and reaches
        // the ArtifactException at the end of the method.
        if (wantBytes) {
            val libraryFile = bundles.libraryFile(channelId, runtimeVersion)
            val parent = libraryFile.parentFile
            if (parent == null) {
                Logger2.failFor(libraryFile, "no directory for ")
                return null
            } else {
                if (parent.isDirectory() || parent.mkdirs()) {
                    val everySource = ArrayList<Any>()
                    // For gzip the download goes to a sibling file named libexamplecore.so.gz, and
                    // the real library file is only written by unpackVerified. Any other supported
                    // encoding downloads straight onto the library file.
                    val gzipped = Equality.areEqual(encoding, "gzip")
                    val target = if (gzipped) File(parent, "libexamplecore.so.gz") else libraryFile
                    try {
                        // everySource is handed to the downloader inside ListCallbacks, and its
                        // contents are read only in the catch below to build the error message.
                        ArtifactDownloader.download(uris, art, target, limits, gzipNoRatio, update, fec, ListCallbacks(everySource, 0))
                    } catch (e: IOException) {
                        // An empty URI list gets its own message, whatever everySource holds.
                        if (uris.isEmpty()) {
                            throw DownloadFailedException(
                                "no download source: the configuration lists no URL and no bridge is known",
                                e
                            )
                        }
                        val tried = everySource.isEmpty()
                        // When everySource is empty, the message is the IOException's own message,
                        // or its simple class name if that is null. Otherwise it is the count plus
                        // the entries joined with "; ", for example "every source failed (2): a;
                        // b".
                        val message = if (tried) {
                            e.message ?: e.javaClass.simpleName
                        } else {
                            val listText = ListUtil.joinToString(everySource, "; ", null, null, null, 62)
                            "every source failed (" + everySource.size + "): " + listText
                        }
                        throw DownloadFailedException(message, e)
                    }
                    // The verifying callback runs after a successful download and before any
                    // unpacking; its result is ignored.
                    verifying.invoke()
                    if (gzipped) {
                        try {
                            // The finally deletes the .gz file whether unpacking succeeds or
                            // throws, so a failed unpack does not leave the compressed copy
                            // behind.
                            unpackVerified(target, libraryFile, art)
                        } finally {
                            target.delete()
                        }
                    }
                    // The cache entry is marked verified with source DOWNLOADED only after
                    // download, verifying and, for gzip, unpacking have all completed without
                    // throwing.
                    bundles.markVerified(channelId, runtimeVersion, art.id(), CoreSource.DOWNLOADED)
                    return libraryFile
                }
                // Reached when the parent is not a directory and mkdirs fails.
                Logger2.failFor(parent, "cannot create ")
                return null
            }
        }
        // Only reached when hasSupportedEncoding returned false; the encoding value is quoted in
        // the message.
        throw ArtifactException(
            BundleErrorCode.DESCRIPTOR,
            StringUtil.surround("unsupported encoding \"", encoding, "\"")
        )
    }

    /**
     * Always the left-to-right default from the companion, whatever the type.
     */
    override fun getLayoutDirection(): LayoutDirectionMode {
        return DEFAULT_LAYOUT_DIRECTION
    }

    /**
     * Both branches look up an Executor under a qualified key and wrap it as a coroutine
     * dispatcher. Type 15 uses the BackgroundExecutor qualifier and every other type uses
     * BlockingExecutor.
     */
    public override fun getExecutor(c: ComponentLookup): Any {
        when (this.type.toInt()) {
            15 -> {
                return (c.get(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            else -> {
                return (c.get(QualifiedKey(BlockingExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
        }
    }

    companion object {
        @JvmField
        public var instance: BundleFetcher? = null

        /**
         * The BiasPair values place the first number (horizontal) and second (vertical) on -1.0 to
         * 1.0, where -1 is start or top, 0 is centre and 1 is end or bottom.
         */
        @JvmField
        public val TOP_START: BiasPair = BiasPair(-1.0f, -1.0f)

        @JvmField
        public val TOP_CENTER: BiasPair = BiasPair(0.0f, -1.0f)

        @JvmField
        public val TOP_END: BiasPair = BiasPair(1.0f, -1.0f)

        @JvmField
        public val CENTER_START: BiasPair = BiasPair(-1.0f, 0.0f)

        @JvmField
        public val CENTER: BiasPair = BiasPair(0.0f, 0.0f)

        @JvmField
        public val CENTER_END: BiasPair = BiasPair(1.0f, 0.0f)

        @JvmField
        public val BOTTOM_START: BiasPair = BiasPair(-1.0f, 1.0f)

        @JvmField
        public val BOTTOM_CENTER: BiasPair = BiasPair(0.0f, 1.0f)

        @JvmField
        public val BOTTOM_END: BiasPair = BiasPair(1.0f, 1.0f)

        /**
         * Single-axis biases on the same -1.0 to 1.0 scale; the three VerticalBias values come
         * first, then the three HorizontalBias values.
         */
        @JvmField
        public val TOP: VerticalBias = VerticalBias(-1.0f)

        @JvmField
        public val CENTER_VERTICALLY: VerticalBias = VerticalBias(0.0f)

        @JvmField
        public val BOTTOM: VerticalBias = VerticalBias(1.0f)

        @JvmField
        public val START: HorizontalBias = HorizontalBias(-1.0f)

        @JvmField
        public val CENTER_HORIZONTALLY: HorizontalBias = HorizontalBias(0.0f)

        @JvmField
        public val END: HorizontalBias = HorizontalBias(1.0f)

        /**
         * Shared instances per type value; types 5, 6 and 23 have no instance here, and
         * ASSERTIONS_11 and ASSERTIONS_13 are Assertions objects, not fetchers.
         */
        @JvmField
        public val VARIANT_2: BundleFetcher = BundleFetcher(2)

        @JvmField
        public val VARIANT_3: BundleFetcher = BundleFetcher(3)

        @JvmField
        public val VARIANT_4: BundleFetcher = BundleFetcher(4)

        @JvmField
        public val ASSERTIONS_11: Assertions = Assertions(11)

        @JvmField
        public val ASSERTIONS_13: Assertions = Assertions(13)

        @JvmField
        public val VARIANT_7: BundleFetcher = BundleFetcher(7)

        @JvmField
        public val VARIANT_8: BundleFetcher = BundleFetcher(8)

        @JvmField
        public val VARIANT_9: BundleFetcher = BundleFetcher(9)

        @JvmField
        public val VARIANT_10: BundleFetcher = BundleFetcher(10)

        @JvmField
        public val VARIANT_11: BundleFetcher = BundleFetcher(11)

        @JvmField
        public val VARIANT_12: BundleFetcher = BundleFetcher(12)

        @JvmField
        public val VARIANT_13: BundleFetcher = BundleFetcher(13)

        @JvmField
        public val DEFAULT_LAYOUT_DIRECTION: LayoutDirectionMode = LayoutDirectionMode.Ltr

        @JvmField
        public val UNIT_SIZE: SizeImpl = SizeImpl(1.0f, 1.0f)

        @JvmField
        public val VARIANT_14: BundleFetcher = BundleFetcher(14)

        @JvmField
        public val VARIANT_15: BundleFetcher = BundleFetcher(15)

        @JvmField
        public val VARIANT_16: BundleFetcher = BundleFetcher(16)

        @JvmField
        public val VARIANT_17: BundleFetcher = BundleFetcher(17)

        @JvmField
        public val VARIANT_18: BundleFetcher = BundleFetcher(18)

        @JvmField
        public val VARIANT_19: BundleFetcher = BundleFetcher(19)

        @JvmField
        public val VARIANT_20: BundleFetcher = BundleFetcher(20)

        @JvmField
        public val VARIANT_21: BundleFetcher = BundleFetcher(21)

        @JvmField
        public val VARIANT_22: BundleFetcher = BundleFetcher(22)

        @JvmField
        public val VARIANT_24: BundleFetcher = BundleFetcher(24)

        @JvmField
        public val VARIANT_25: BundleFetcher = BundleFetcher(25)

        @JvmField
        public val VARIANT_26: BundleFetcher = BundleFetcher(26)

        @JvmField
        public val VARIANT_27: BundleFetcher = BundleFetcher(27)

        @JvmField
        public val VARIANT_28: BundleFetcher = BundleFetcher(28)

        @JvmField
        public val VARIANT_29: BundleFetcher = BundleFetcher(29)

        /**
         * Copies until end of stream and returns the byte count, updating the digest with exactly
         * the bytes written. The cancel check is cast to Boolean, so it must return a Boolean.
         */
        @JvmStatic
        fun copyWithDigest(
            input: FilterInputStream, output: FileOutputStream,
            declaredSize: Long, digest: MessageDigest, cancelled: () -> Any?
        ): Long {
            val buffer = ByteArray(65536)
            var total = 0L
            // The cancel check runs before every read, so cancellation is seen within one 64 KiB
            // chunk; when cancelled reports true, a CancellationException carries the byte count
            // so far.
            while (!(cancelled.invoke() as Boolean)) {
                val read = input.read(buffer)
                if (read < 0) return total
                total += read
                // The size limit is checked before the chunk is digested or written, so bytes past
                // declaredSize never reach the output. Example: declaredSize 100, 80 bytes already
                // copied and a read of 50 gives total 130, which throws and leaves only the first
                // 80 bytes in the output.
                if (total > declaredSize) {
                    throw ArtifactException(
                        BundleErrorCode.SIZE,
                        StringFormatter.surround(declaredSize, "more than ", " bytes")
                    )
                }
                digest.update(buffer, 0, read)
                output.write(buffer, 0, read)
            }
            throw CancellationException(
                StringFormatter.surround(total, "cancelled after ", " bytes")
            )
        }

        /**
         * Keeps ASCII letters, digits, '.', '-' and '_' and turns every other character into '_',
         * one for one, so the length stays the same. Example: "a/b c.so" becomes "a_b_c.so".
         */
        @JvmStatic
        fun sanitizeFileName(id: String): String {
            val out = ArrayList<Char>(id.length)
            for (ch in id) {
                if (ch in 'A'..'Z' || ch in 'a'..'z' || ch in '0'..'9' ||
                    ch == '.' || ch == '-' || ch == '_') out.add(ch) else out.add('_')
            }
            return ListUtil.joinToString(out, "", null, null, null, 62)
        }

        @JvmStatic
        fun moveFile(part: File, target: File) {
            // A rename onto an existing target can fail on some filesystems, so the target is
            // deleted and the rename retried once; Logger2.fail is called if the second attempt
            // also fails.
            if (part.renameTo(target)) return
            target.delete()
            if (!part.renameTo(target)) Logger2.fail(StringUtil.surround("cannot move ", part.name, " into place"))
        }

        @JvmStatic
        @JvmOverloads
        fun buildClient(proxy: Proxy?, configureHttp: ClientConfigurer = ClientCallbacks(23)): NetworkClient? {
            val builder = NetworkConfigBuilder()
            builder.connectTimeout(Duration.ofMillis(8000L))
            builder.writeTimeout(Duration.ofMillis(8000L))
            builder.readTimeoutMillis = TimeoutChecks.checkMillis(Duration.ofMillis(8000L).toMillis())
            builder.cookieJar = CookieJar.NO_COOKIES
            builder.followRedirects = false
            builder.followSslRedirects = false
            // The allowed protocols are HTTP_2 and HTTP_1_1, copied into a mutable list before the
            // checks below.
            val listOf = arrayOf(HttpProtocol.HTTP_2, HttpProtocol.HTTP_1_1).asList()
            val protocols = ArrayList<HttpProtocol?>(listOf)
            val h2Prior = HttpProtocol.H2_PRIOR_KNOWLEDGE
            // The checks enforce the protocol rules: the list needs h2_prior_knowledge or
            // http/1.1, h2_prior_knowledge must stand alone, and http/1.0 and null are not
            // allowed. Each failure goes to Assertions and the method returns null.
            if (!protocols.contains(h2Prior) && !protocols.contains(HttpProtocol.HTTP_1_1)) {
                Assertions.requireFailedWith(protocols, "protocols must contain h2_prior_knowledge or http/1.1: ")
                return null
            }
            if (protocols.contains(h2Prior) && protocols.size > 1) {
                Assertions.requireFailedWith(protocols, "protocols containing h2_prior_knowledge cannot use other protocols: ")
                return null
            }
            if (protocols.contains(HttpProtocol.HTTP_1_0)) {
                Assertions.requireFailedWith(protocols, "protocols must not contain http/1.0: ")
                return null
            }
            if (protocols.contains(null)) {
                Assertions.requireFailed("protocols must not contain null")
                return null
            }
            protocols.remove(HttpProtocol.SPDY_3)
            // Changing the protocols or the proxy clears routeCache, so the new client does not
            // reuse routes worked out for the old settings.
            if (protocols != builder.protocols) builder.routeCache = null
            builder.protocols = Collections.unmodifiableList(protocols)
            builder.retryOnConnectionFailure = true
            if (proxy != null) {
                if (proxy != builder.proxy) builder.routeCache = null
                builder.proxy = proxy
            }
            // The configurer runs last, so anything it sets overrides the values chosen above; the
            // default is ClientCallbacks(23).
            configureHttp.configure(builder)
            return NetworkClient(builder)
        }

        @JvmStatic
        fun buildProxyClient(proxyConfig: ProxyConfig): NetworkClient {
            // Builds the Basic credential: "user:pass" is encoded as ISO-8859-1 bytes and then
            // base64. Example: user "u" and pass "p" give "u:p", then "dTpw", so the value is
            // "Basic dTpw".
            val user = proxyConfig.username
            val pass = proxyConfig.password
            val charset = Charsets.ISO_8859_1
            val credentials = "$user:$pass"
            val bytes = credentials.toByteArray(charset)
            val nonNullBytes = Objects.requireNonNull(bytes)
            val encoded = nonNullBytes.toByteString().base64()
            val auth = "Basic ".plus(encoded)
            // Starts from the base client with no proxy, so it keeps the 8000 ms timeouts, no
            // cookies, no redirects and the protocol list, and only the proxy settings are added
            // on top.
            val baseClient = buildClient(null)!!
            val b = baseClient.newBuilder()
            val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyConfig.host, proxyConfig.port))
            if (proxy != b.proxy) b.routeCache = null
            b.proxy = proxy
            // The same header value goes to the proxy authenticator and to a network interceptor,
            // so it is available both when the proxy challenges and on outgoing network requests.
            val authenticator = ProxyCredentials(auth, 3)
            if (authenticator !== b.proxyAuthenticator) b.routeCache = null
            b.proxyAuthenticator = authenticator
            val interceptor = AuthInterceptor(auth)
            b.networkInterceptors.add(interceptor)
            return NetworkClient(b)
        }

        @JvmStatic
        fun unpackVerified(gz: File, out: File, art: ArtifactEntry) {
            // The output is written to "<out>.part" and only renamed onto `out` after the size and
            // hash checks pass, so `out` is never left holding a partial or unchecked file.
            val part = File(StringUtil.concat(out.path, ".part"))
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                // The gzip stream reads with a 64 KiB buffer. copyWithDigest caps the unpacked
                // bytes at art.unpackedSize, with PlainCallbacks(15) used as the cancel check.
                val unpacked = GZIPInputStream(
                    gz.inputStream(), 65536
                ).use { input ->
                    part.outputStream().use { output ->
                        val count = copyWithDigest(
                            input,
                            output,
                            art.unpackedSize,
                            digest,
                            PlainCallbacks(15)
                        )
                        // The data is synced to disk before the stream closes and before the
                        // rename, so the renamed file's contents have already been flushed.
                        output.fd.sync()
                        count
                    }
                }
                val declared = art.unpackedSize
                // copyWithDigest only stops output that runs over the declared size; this equality
                // check also rejects a stream that ends early.
                if (unpacked != declared) {
                    throw ArtifactException(
                        BundleErrorCode.SIZE,
                        "unpacked $unpacked bytes, bundle says $declared"
                    )
                }
                val hex = HexEncoding.toHex(digest.digest())
                // The expected hash is lowercased with Locale.ROOT before it is compared with the
                // hex form of the computed SHA-256.
                val expected = art.unpackedSha256.lowercase(Locale.ROOT)
                if (hex != expected) throw ArtifactException(
                    BundleErrorCode.SHA256,
                    "unpacked sha256 mismatch"
                )
                moveFile(part, out)
            } catch (e: IOException) {
                // Only IOException deletes the .part file and is rethrown here; other exceptions
                // pass through this catch without the delete.
                part.delete()
                throw e
            }
        }

        @JvmStatic
        fun isGoogleSignedPackage(packageInfo: PackageInfo?): Boolean {
            if (packageInfo == null) {
                return false
            }
            val legacyChecks: Boolean
            // For the two listed package names, the full ALL_KEYS list is used only when
            // applicationInfo is present and its flags share a bit with mask 129; without that,
            // only RELEASE_KEYS apply. Every other package uses ALL_KEYS.
            if ("com.android.vending" == packageInfo.packageName || "com.google.android.gms" == packageInfo.packageName) {
                val applicationInfo = packageInfo.applicationInfo
                legacyChecks = applicationInfo != null && (applicationInfo.flags and 129) != 0
            } else {
                legacyChecks = true
            }
            try {
                val allowlist = if (legacyChecks) GoogleCertificates.ALL_KEYS else GoogleCertificates.RELEASE_KEYS
                val sdkInt = Build.VERSION.SDK_INT
                val certificates: ArrayReadOnlyList
                // Below SDK 28 only the legacy signatures array is read, and only when it holds
                // exactly one signature; zero or several give an empty list.
                if (sdkInt < 28) {
                    val signatures = packageInfo.signatures
                    var signatureBytes: ByteArray? = null
                    if (signatures != null && signatures.size == 1) {
                        signatureBytes = signatures[0].toByteArray()
                    }
                    if (signatureBytes != null) {
                        val single = arrayOf<Any?>(signatureBytes)
                        ElementChecks.checkElementsNotNull(1, single)
                        certificates = ArrayReadOnlyList(1, single)
                    } else {
                        certificates = ArrayReadOnlyList.EMPTY
                    }
                } else {
                    if (sdkInt < 28) {
                        throw IllegalStateException()
                    }
                    val si = packageInfo.signingInfo
                    // From SDK 28 the signing certificate history is used, but only for a single
                    // signer; multiple signers or a missing history give an empty list.
                    if (si != null && !si.hasMultipleSigners() && si.signingCertificateHistory != null) {
                        var elements = arrayOfNulls<Any>(4)
                        val history = si.signingCertificateHistory
                        val length = history.size
                        var index = 0
                        var count = 0
                        while (index < length) {
                            val certBytes = history[index].toByteArray()
                            val capacity = elements.size
                            val newCount = count + 1
                            if (newCount < 0) {
                                throw IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements")
                            }
                            // Grow the backing array by half, or to the next power of two if that is not enough.
                            var newCapacity: Int
                            // Growth example: capacity 4 and a fifth certificate give (4 >> 1) + 4
                            // + 1 = 7 slots. If that is still below the needed count, twice the
                            // highest one-bit of the old count is used. A negative capacity from
                            // overflow is clamped to Int.MAX_VALUE.
                            if (newCount <= capacity) {
                                newCapacity = capacity
                            } else {
                                newCapacity = (capacity shr 1) + capacity + 1
                                if (newCapacity < newCount) {
                                    val highestOneBit = Integer.highestOneBit(count)
                                    newCapacity = highestOneBit + highestOneBit
                                }
                                if (newCapacity < 0) {
                                    newCapacity = Int.MAX_VALUE
                                }
                            }
                            if (newCapacity > capacity) {
                                elements = Arrays.copyOf(elements, newCapacity)
                            }
                            elements[count] = certBytes
                            index++
                            count = newCount
                        }
                        certificates = if (count == 0) ArrayReadOnlyList.EMPTY else ArrayReadOnlyList(count, elements)
                    } else {
                        certificates = ArrayReadOnlyList.EMPTY
                    }
                }
                // An empty certificate list throws IllegalArgumentException, which the catch below
                // turns into the fallback signature check.
                if (certificates.isEmpty()) {
                    throw IllegalArgumentException("Unable to obtain package certificate history.")
                }
                val list = certificates.elements()
                val size = list.size
                var position = 0
                while (position < size) {
                    val certBytes = list[position] as ByteArray
                    val iterator = allowlist.listIterator(0)
                    while (iterator.hasNext()) {
                        if (Arrays.equals(certBytes, iterator.next() as ByteArray)) {
                            return true
                        }
                    }
                    position++
                }
                return false
            } catch (iae: IllegalArgumentException) {
                Log.i("GoogleSignatureVerifier", "package info is not set correctly")
                val match = if (legacyChecks) {
                    findMatchingSignature(packageInfo, *GoogleCertificates.KNOWN_SIGNATURES)
                } else {
                    findMatchingSignature(packageInfo, GoogleCertificates.KNOWN_SIGNATURES[0])
                }
                return match != null
            }
        }

        /**
         * Returns the matching allowed entry itself, not the package's signature object. Matching
         * uses equals between each allowed entry and a ByteSignatureData wrapping the package's
         * single signature bytes.
         */
        @JvmStatic
        fun findMatchingSignature(
            packageInfo: PackageInfo,
            vararg allowed: SignatureData
        ): SignatureData? {
            val signatures = packageInfo.signatures ?: return null
            // Any count other than exactly one returns null after the warning log, so packages
            // with several legacy signatures never match here.
            if (signatures.size != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                return null
            } else {
                val packageCert = ByteSignatureData(signatures[0].toByteArray())
                for (i in allowed.indices) {
                    if (allowed[i] == packageCert) {
                        return allowed[i]
                    }
                }
                return null
            }
        }
    }
}
