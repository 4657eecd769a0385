/*
 * Collects unrelated helpers behind one class whose instances differ only by the byte tag. Several
 * instance methods read that tag to choose their behaviour: reduceBounds uses it to pick a scaling
 * rule and toString uses it to pick a label. The companion holds stateless builders and codecs.
 * These build a camera OutputConfiguration from defaults and a bit mask, parse a country code from
 * "loc=" text, and read and write a preferences map as a proto. A shared cipher-suite registry map
 * connects registerSuite and lookupSuite, so a name registered by one is what the other returns
 * later.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.hardware.camera2.params.OutputConfiguration
import android.inputmethodservice.InputMethodService
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import java.io.FileInputStream
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Locale
import java.util.Objects

/**
 * The tag is the only state, so two instances with the same tag behave the same in every
 * tag-dependent method.
 */
class PolicyHelper(@JvmField val tag: Byte) : ScaleFactorPolicy, MenuCallback, EquivalencePolicy,
    WindowBoundsProvider, ValueLookup, HorizontalArranger, VerticalArranger, PolicyMarker {
    /**
     * The shared instances cover tags 0 and 2 through 11, and callers can reuse them instead of
     * allocating.
     */
    companion object {

        /**
         * The Int literals convert to Byte because the constructor parameter is declared as Byte.
         */
        @JvmField
        val ZERO_TAG = PolicyHelper(0)
        @JvmField
        val TWO_TAG = PolicyHelper(2)
        @JvmField
        val THREE_TAG = PolicyHelper(3)
        @JvmField
        val FOUR_TAG = PolicyHelper(4)
        @JvmField
        val FIVE_TAG = PolicyHelper(5)
        @JvmField
        val SIX_TAG = PolicyHelper(6)
        @JvmField
        val SEVEN_TAG = PolicyHelper(7)
        @JvmField
        val EIGHT_TAG = PolicyHelper(8)
        @JvmField
        val NINE_TAG = PolicyHelper(9)
        @JvmField
        val TEN_TAG = PolicyHelper(10)
        @JvmField
        val ELEVEN_TAG = PolicyHelper(11)

        /** Marks a lazy value not computed yet. */
        @JvmField
        val UNINITIALIZED = PolicyHelper(1)

        /** Marks an empty composition slot (toString "Empty"). */
        @JvmField
        val EMPTY = PolicyHelper(24)

        // Bits of "fields" select defaults: 2 for the group id, 4 for the output type,
        // 0x200 for surface sharing and 0x400 for the surface group number.
        @JvmStatic
        fun createOutputConfiguration(
            surface: Surface?,
            surfaceSharingGroupId: Int?,
            defaultOutputType: StagingLimiter?,
            defaultMirrorMode: MirrorModeValue?,
            defaultDynamicRangeProfile: DynamicRangeValue?,
            defaultStreamUseCase: StreamUseCaseValue?,
            defaultSensorPixelModeUsed: List<*>,
            defaultSurfaceSize: Size?,
            defaultAllowSurfaceSharing: Boolean,
            defaultMaxSharedSurfaceCount: Int,
            defaultPhysicalCameraId: String?,
            fields: Int,
        ): OutputConfigurationHolder? {
            // takeIf returns null when bit 2 is set, so the caller's group id is dropped. For
            // example, fields = 6 clears the id and also forces SURFACE through bit 4.
            val sharingGroupId = surfaceSharingGroupId.takeIf { fields and 2 == 0 }
            // When bit 4 is clear the caller must supply an output type, because the !! fails on
            // null.
            val outputType: StagingLimiter =
                if (fields and 4 != 0) StagingLimiter.SURFACE else defaultOutputType!!
            val mirrorMode = defaultMirrorMode
            val dynamicRangeProfile = defaultDynamicRangeProfile
            val streamUseCase = defaultStreamUseCase
            val sensorPixelModeUsed = defaultSensorPixelModeUsed
            val surfaceSize = defaultSurfaceSize
            // When bit 0x200 is set, takeIf yields null and the comparison with true gives false,
            // so sharing stays off whatever the default was.
            val allowSurfaceSharing = defaultAllowSurfaceSharing.takeIf { fields and 0x200 == 0 } == true
            // A result of -1 marks "no count" and later selects the single-argument Surface
            // constructor. For example, fields = 0x400 gives -1 even if the default is 4.
            val maxSharedSurfaceCount = defaultMaxSharedSurfaceCount.takeIf { fields and 0x400 == 0 } ?: -1
            val physicalCameraId = defaultPhysicalCameraId

            // The branches are checked in order. An IMAGE_READER request on API 35+ comes first,
            // any other non-SURFACE type builds a deferred configuration from a size and target
            // class, and SURFACE wraps a real surface.
            val outputConfig = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                        outputType == StagingLimiter.IMAGE_READER -> {
                    // Each missing required value is reported through Checks.fail, and the method
                    // then returns null, so the caller gets no holder.
                    if (sharingGroupId == null) {
                        Checks.fail("Required value was null.")
                        return null
                    }
                    if (surfaceSize == null) {
                        Checks.fail("Required value was null.")
                        return null
                    }
                    FormatOutputs.create(sharingGroupId, surfaceSize)
                }

                outputType != StagingLimiter.SURFACE -> {
                    if (surfaceSize == null) {
                        Checks.fail("Size must defined when creating a deferred OutputConfiguration.")
                        return null
                    }
                    // The target class tells the deferred configuration which kind of consumer
                    // will later supply the surface.
                    val surfaceTargetClass: Class<*> = when (outputType) {
                        StagingLimiter.MEDIA_CODEC -> {
                            // MediaCodec and MediaRecorder targets are accepted only on API 35 and
                            // above. Lower levels report the requirement and return null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                MediaCodec::class.java
                            } else {
                                Checks.fail("OutputType.MEDIA_CODEC requires API 35 or higher.")
                                return null
                            }
                        }

                        StagingLimiter.MEDIA_RECORDER -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                MediaRecorder::class.java
                            } else {
                                Checks.fail("OutputType.MEDIA_RECORDER requires API 35 or higher.")
                                return null
                            }
                        }

                        StagingLimiter.SURFACE_HOLDER -> {
                            SurfaceHolder::class.java
                        }

                        StagingLimiter.SURFACE_TEXTURE -> {
                            SurfaceTexture::class.java
                        }

                        else -> {
                            // Any type not listed here, including IMAGE_READER below API 35, is
                            // rejected with its value in the message.
                            Logger2.rejectValue(outputType, "Unsupported OutputType: ")
                            return null
                        }
                    }
                    OutputConfiguration(surfaceSize, surfaceTargetClass)
                }

                else -> {
                    // OutputConfiguration(Surface) directly
                    if (surface == null) {
                        Checks.fail("non-null surface!")
                        return null
                    }
                    // A constructor failure for a given surface is logged and turned into a null
                    // result rather than propagated.
                    try {
                        // A count other than -1 uses the constructor that takes a maximum
                        // shared-surface count. Otherwise the plain surface constructor is used.
                        if (maxSharedSurfaceCount != -1) {
                            OutputConfiguration(maxSharedSurfaceCount, surface)
                        } else {
                            OutputConfiguration(surface)
                        }
                    } catch (e: Throwable) {
                        Log.w("CXCP", "Failed to create an OutputConfiguration for $surface!", e)
                        return null
                    }
                }
            }

            // Modify the OutputConfiguration according to flags and given values
            if (allowSurfaceSharing) {
                // The flags are applied after construction, so they affect every branch above
                // alike.
                outputConfig.enableSurfaceSharing()
            }
            if (physicalCameraId != null) {
                // Setting a physical camera id below API 28 aborts the whole build with null
                // rather than silently dropping the id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    outputConfig.setPhysicalCameraId(physicalCameraId)
                } else {
                    Logger2.reject(
                        "physicalCameraId is not supported on API " +
                                "${Build.VERSION.SDK_INT} (requires API ${Build.VERSION_CODES.P})"
                    )
                    return null
                }
            }
            // Below API 33 the mirror mode cannot be set. Only a value other than 0 produces a
            // warning, because 0 is treated as the default here.
            mirrorMode?.value?.also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    outputConfig.mirrorMode = it
                } else if (it != 0) {
                    Log.w(
                        "CXCP",
                        "Cannot set mirrorMode to a non-default value on API ${Build.VERSION.SDK_INT}. " +
                                "This may result in unexpected behavior. Requested ${MirrorModeValue.describe(it)}"
                    )
                }
            }
            // Below API 33 the dynamic range profile is likewise skipped, with a warning only when
            // the requested value is not 1L.
            dynamicRangeProfile?.value?.also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    outputConfig.dynamicRangeProfile = it
                } else if (it != 1L) {
                    Log.w(
                        "CXCP",
                        "Cannot set dynamicRangeProfile to a non-default value on API ${Build.VERSION.SDK_INT}. " +
                                "This may result in unexpected behavior. Requested ${DynamicRangeValue.describe(it)}"
                    )
                }
            }
            // The stream use case is applied only on API 33+, and lower levels drop it without any
            // log.
            streamUseCase?.value?.also { streamUseCase ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    outputConfig.streamUseCase = streamUseCase
                }
            }
            if (sensorPixelModeUsed.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    sensorPixelModeUsed.forEach {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                } else {
                    Log.w(
                        "CXCP",
                        "Cannot add sensorPixelModeUsed value on API ${Build.VERSION.SDK_INT}. " +
                                "This may result in unexpected behavior. Requested $sensorPixelModeUsed"
                    )
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Queried only; the result is not used.
                outputConfig.getMaxSharedSurfaceCount()
            }
            // The configuration is returned wrapped in a holder, and reaching this line means
            // every earlier check passed.
            return OutputConfigurationHolder(outputConfig)
        }

        /**
         * A later registration under the same name replaces the earlier entry in the shared
         * registry, and lookupSuite then returns the replacement.
         */
        @JvmStatic
        fun registerSuite(javaName: String): CipherSuiteEntry {
            val result = CipherSuiteEntry(javaName)
            CipherSuiteEntry.registry.put(javaName, result)
            return result
        }

        // Reads the two-letter code from the first "loc=" line; "XX" and "T1" yield no code.
        @JvmStatic
        fun parseCountryCode(captivePortalServerUrl: String): String? {
            // The lines are scanned only until the first one that, once trimmed, starts with
            // "loc=" (the third argument to startsWith is false). Later "loc=" lines are ignored.
            val lines = LineIterator(IntProgressionHolder(captivePortalServerUrl.reader().buffered(), 2))
            var locLine: String? = null
            while (lines.hasNext()) {
                val line = (lines.next() as String).trim()
                if (line.startsWith("loc=", false)) {
                    locLine = line
                    break
                }
            }
            if (locLine != null) {
                // The text after the first '=' is trimmed and upper-cased with Locale.ROOT, so the
                // result does not depend on the device locale. For example, "loc= us " becomes
                // "US".
                val value = locLine.substringAfter('=', locLine).trim()
                val code = value.uppercase(Locale.ROOT)
                // Only a two-character value made of letters passes. For example, "loc=U1" or
                // "loc=USA" both give null.
                if (code.length == 2) {
                    for (ch in code) {
                        if (!Character.isLetter(ch)) {
                            return null
                        }
                    }
                    if (code != "XX" && code != "T1") {
                        return code
                    }
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun readPreferences(input: FileInputStream): EditablePreferences? {
            // A parse failure is rethrown as DataCorruptionException with the original exception
            // attached as the cause.
            val preferencesProto: PreferenceMapProto = try {
                PreferenceMapProto.parseFrom(input)
            } catch (exception: ProtoParseException) {
                throw DataCorruptionException(
                    "Unable to parse preferences proto. Consider providing a CorruptionHandler to the " +
                            "DataStore factory to handle such scenarios.",
                    exception
                )
            }
            val initialPairs = arrayOf<PreferencePair>()
            // Entries collect in a working preferences object created with false. The result at
            // the end is a separate object built from a copy of its map.
            val preferences = EditablePreferences(false)
            val pairsCopy = Arrays.copyOf(initialPairs, 0)
            preferences.checkNotFrozen()
            if (pairsCopy.isNotEmpty()) {
                throw NullPointerException()
            }
            val map = preferencesProto.preferencesMap()
            for ((rawName, rawValue) in map) {
                val name = rawName as String
                val value = rawValue as PreferenceValueProto
                val valueCase = value.valueCaseNumber()
                // A value case of 0 stands for a missing case.
                when (if (valueCase == 0) -1 else ValueCaseTable.indices[CaseOrdinals.ordinalOf(valueCase)]) {
                    -1 -> throw DataCorruptionException("Value case is null.", null)
                    1 -> preferences.putValue(PreferenceKey(name), value.booleanValue())
                    2 -> preferences.putValue(PreferenceKey(name), value.floatValue())
                    3 -> preferences.putValue(PreferenceKey(name), value.doubleValue())
                    4 -> preferences.putValue(PreferenceKey(name), value.intValue())
                    5 -> preferences.putValue(PreferenceKey(name), value.longValue())
                    6 -> preferences.putValue(PreferenceKey(name), value.stringValue())
                    // String sets arrive as a list and are converted to a Set, so duplicate
                    // strings in the proto collapse into one entry.
                    7 -> {
                        val key = PreferenceKey(name)
                        val strings = value.stringSetValue().stringsList()
                        preferences.putValue(key, strings.toSet())
                    }
                    8 -> preferences.putValue(PreferenceKey(name), value.bytesValue().toByteArray())
                    // Both the missing-case index and index 9 end the read with
                    // DataCorruptionException, so one bad entry rejects the whole file.
                    9 -> throw DataCorruptionException("Value not set.", null)
                    else -> {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                }
            }
            // The entries are copied into a LinkedHashMap, so their order is the order in which
            // the proto map yielded them.
            return EditablePreferences(LinkedHashMap(preferences.asMap()), true)
        }

        @JvmStatic
        fun writePreferences(map: Any, output: ProtoOutput) {
            // The argument must be an EditablePreferences, otherwise the cast fails. Each key must
            // be a PreferenceKey, whose name becomes the proto map key.
            val entries = (map as EditablePreferences).asMap()
            val builder = PreferenceMapProto.newBuilder()
            for ((rawKey, value) in entries) {
                val name = (rawKey as PreferenceKey).name
                // Each supported type gets a fresh value builder. copyOnWrite is called before the
                // instance is mutated through the setter, and build then produces the finished
                // value.
                val protoValue: PreferenceValueProto = when (value) {
                    is Boolean -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setBooleanValue(value)
                        valueBuilder.build() as PreferenceValueProto
                    }

                    is Float -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setFloatValue(value)
                        valueBuilder.build() as PreferenceValueProto
                    }

                    is Double -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setDoubleValue(value)
                        valueBuilder.build() as PreferenceValueProto
                    }

                    is Int -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setIntValue(value)
                        valueBuilder.build() as PreferenceValueProto
                    }

                    is Long -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setLongValue(value)
                        valueBuilder.build() as PreferenceValueProto
                    }

                    is String -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setStringValue(value)
                        valueBuilder.build() as PreferenceValueProto
                    }

                    is Set<*> -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        val setBuilder = StringSetProto.newBuilder()
                        setBuilder.copyOnWrite()
                        (setBuilder.instance as StringSetProto).addAllStrings(value as Iterable<*>)
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setStringSetValue(
                            setBuilder.build() as StringSetProto
                        )
                        valueBuilder.build() as PreferenceValueProto
                    }

                    is ByteArray -> {
                        val valueBuilder = PreferenceValueProto.newBuilder()
                        // The byte array is copied whole, from offset 0 for value.size bytes. A
                        // parse exception at this point is treated as impossible and turned into
                        // an AssertionError.
                        val chunk = try {
                            ByteChunks.copyFrom(value, 0, value.size)
                        } catch (exception: ProtoParseException) {
                            throw AssertionError(
                                "Expected no InvalidProtocolBufferException as data UTF8 validity is not checked.",
                                exception
                            )
                        }
                        valueBuilder.copyOnWrite()
                        (valueBuilder.instance as PreferenceValueProto).setBytesValue(chunk)
                        valueBuilder.build() as PreferenceValueProto
                    }

                    else -> {
                        // An unsupported value type reports through Checks.fail and returns before
                        // writeTo, so nothing at all is written, including entries already added
                        // to the builder.
                        Checks.fail("PreferencesSerializer does not support type: " + value!!.javaClass.name)
                        return
                    }
                }
                // The builder's copyOnWrite is called before every put into the mutable map,
                // matching the pattern used for the value builders.
                Objects.requireNonNull(name)
                builder.copyOnWrite()
                (builder.instance as PreferenceMapProto).mutablePreferencesMap().put(name, protoValue)
            }
            (builder.build() as PreferenceMapProto).writeTo(output)
        }
    }

    /**
     * This callback rejects every menu model, whatever its state.
     */
    override fun accepts(xs: MenuModel): Boolean = false

    /**
     * No spacing is added by default for this policy.
     */
    override fun getDefaultSpacing(): Float = 0f

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchFieldException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * For example, a theme wrapper around an Activity is unwrapped through baseContext until the
     * Activity is found. A wrapper whose base is null stops the search at that wrapper.
     */
    override fun computeWindowBounds(activity: Context, uiMode: DensitySource): WindowBoundsInfo? {
        // Unwraps ContextWrappers until an Activity or InputMethodService is reached.
        var uiContext = activity
        while (true) {
            // If the loop reaches a context that is not a ContextWrapper, the search is abandoned
            // and the original context is checked instead.
            if (uiContext !is ContextWrapper) {
                uiContext = activity
                break
            }
            if (uiContext is Activity || uiContext is InputMethodService) {
                break
            }
            val baseContext = uiContext.baseContext ?: break
            uiContext = baseContext
        }
        if (uiContext is Activity) {
            val sdk = Build.VERSION.SDK_INT
            // The bounds reader is chosen by SDK level with thresholds 30, 29 and 28, and the last
            // one covers every older level.
            val rect = (if (sdk >= 30) Api30BoundsReader.INSTANCE
            else if (sdk >= 29) tu1.API_29
            else if (sdk >= 28) Api28BoundsReader.BOUNDS
            else tu1.LEGACY).computeBounds(uiContext)
            val bounds = BoundsBox(rect)
            val density = uiMode.density(uiContext)
            return WindowBoundsInfo(bounds, density)
        }
        // Only an InputMethodService or an Application gets through to the display-size fallback.
        // Any other context is reported through Failures.fail and yields null.
        if (uiContext !is InputMethodService && uiContext !is Application) {
            Failures.fail("Must provide a UiContext or Application Context")
            return null
        }
        // The fallback queries the original context, not the unwrapped one, and returns the full
        // real size of the default display from origin 0,0.
        val windowManager = activity.getSystemService("window") as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getRealSize(point)
        val rect = Rect(0, 0, point.x, point.y)
        val density = uiMode.density(activity)
        return WindowBoundsInfo(rect, density)
    }

    /**
     * The body runs inside a restartable group keyed by 257732500, and it must be ended with
     * finishRestartGroup on every path.
     */
    fun drawImage(drawable: Drawable, composer: Composer, arg1: Int) {
        composer.startRestartGroup(257732500)
        // The 4 or 2 records whether the drawable differs from the stored argument, and it is OR'd
        // with the caller's bits. For example, an unchanged drawable with arg1 = 0 gives 2, which
        // makes the second shouldRun argument false.
        val changed = (if (composer.changed(drawable)) 4 else 2) or arg1
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            val modifier = ModifierSizing.fill(BaseModifier.EMPTY, Fractions.FULL)
            val drawableChanged = composer.changed(drawable)
            // The drawer is cached in a remembered slot and rebuilt only when the drawable changes
            // or the slot still holds the empty sentinel. Otherwise recomposition reuses the same
            // drawer.
            var drawer = composer.rememberedValue()
            if (drawableChanged || drawer === EMPTY) {
                drawer = DrawableDrawer(drawable, 2)
                composer.updateRememberedValue(drawer)
            }
            CanvasLayout.render(DrawModifiers.behind(modifier, drawer as (Any?) -> Any?), composer, 0)
        } else {
            // When nothing changed, the group's previous output is kept unchanged and nothing is
            // drawn again.
            composer.skipToGroupEnd()
        }
        val bq = composer.endRestartGroup()
        // A non-null result lets the group be re-run later with the same drawable and arg1 through
        // DrawImageRestart.
        if (bq != null) {
            bq.block = DrawImageRestart(1, arg1, this, drawable)
        }
    }

    /**
     * Equality is delegated entirely to ObjectsCompare, so this policy adds no rule of its own.
     */
    override fun areEqual(any: Any?, any1: Any?): Boolean {
        return Objects.equals(any, any1)
    }

    /**
     * Setting the flag has no effect for this policy.
     */
    override fun applyFlag(xs: MenuModel, z: Boolean) {
        return
    }

    // Sizes are packed as two floats: width in the high 32 bits, height in the low 32 bits.
    override fun reduceBounds(lArg: Long, anotherLArg: Long): Long {
        // Tag 26 uses a fill rule, and every other tag uses a fit rule that never enlarges.
        return when (tag.toInt()) {
            26 -> {
                // For example, a source of (100, 50) and a target of (200, 200) give ratios 2 and
                // 4. The larger one, 4, is packed into both halves, so both axes scale equally.
                val max = maxOf(
                    java.lang.Float.intBitsToFloat((anotherLArg shr 32).toInt()) /
                            java.lang.Float.intBitsToFloat((lArg shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((anotherLArg and 4294967295L).toInt()) /
                            java.lang.Float.intBitsToFloat((lArg and 4294967295L).toInt())
                )
                val bits = java.lang.Float.floatToRawIntBits(max)
                (bits.toLong() shl 32) or (bits.toLong() and 4294967295L)
            }

            else -> {
                // If the source already fits inside the target on both axes the scale is 1, so
                // there is no enlargement. For example, (100, 50) inside (200, 200) yields (1, 1).
                if (java.lang.Float.intBitsToFloat((lArg shr 32).toInt()) <=
                    java.lang.Float.intBitsToFloat((anotherLArg shr 32).toInt()) &&
                    java.lang.Float.intBitsToFloat((lArg and 4294967295L).toInt()) <=
                    java.lang.Float.intBitsToFloat((anotherLArg and 4294967295L).toInt())
                ) {
                    val bits = java.lang.Float.floatToRawIntBits(1.0f)
                    (bits.toLong() shl 32) or (bits.toLong() and 4294967295L)
                } else {
                    // Otherwise ScaleMath.fitScale decides the factor, and that single value is
                    // again written to both halves.
                    val tr = ScaleMath.fitScale(lArg, anotherLArg)
                    val bits = java.lang.Float.floatToRawIntBits(tr)
                    (bits.toLong() shl 32) or (bits.toLong() and 4294967295L)
                }
            }
        }
    }

    /**
     * The candidate list comes from running CandidateProbe through WorkerScope. Every later
     * decision works on that probed list, which is also returned inside the result.
     */
    suspend fun selectCandidates(
        candidates: ArrayList<*>,
        activeSubscriptionId: Long?,
        activeNetworkId: Long,
        networkReason: NetworkReason,
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val allCandidates = WorkerScope.runBlock(
            CandidateProbe(candidates, networkReason, null, 16)
        ) as List<NetworkCandidate>

        // A split decision needs exactly one outside candidate, and its id must be nonzero. With
        // two outside candidates the split path is never taken.
        val outSideCountrySignal: List<NetworkCandidate> =
            allCandidates.filter { it.location == CandidateLocation.OUTSIDE }
        // Domestic candidates, confirmed or candidate-only, qualify only with a nonzero id and are
        // then ordered by the three selectors in turn.
        val encodeWithLocationSignal: List<NetworkCandidate> = allCandidates.filter {
            val currentLocation = it.location
            (currentLocation == CandidateLocation.DOMESTIC || currentLocation == CandidateLocation.DOMESTIC_CANDIDATE) &&
                    (it.identity.id != 0L)
        }
        val locationPreference = arrayOf<(Any?) -> Any?>(
            KeySelectors(22),
            KeySelectors(23),
            KeySelectors(24)
        )
        val domesticCandidatePreference: List<NetworkCandidate> =
            encodeWithLocationSignal.sortedWith(SelectorComparator(locationPreference, 0))
        val splitCellSignal: NetworkCandidate? =
            if (outSideCountrySignal.size == 1) outSideCountrySignal[0] else null
        val outsideCandidate: NetworkCandidate? =
            if ((splitCellSignal != null) && (splitCellSignal.identity.id != 0L)) splitCellSignal else null
        // The domestic candidate has to be on a different network than the outside one.
        val domesticCandidateAffineWithOutside: NetworkCandidate? = if (outsideCandidate != null) {
            // For example, with outside candidate A (id 5) and domestic order B (id 5), C (id 7),
            // B is skipped for sharing id 5 and C is chosen, giving the pair (7, 5).
            domesticCandidatePreference.firstOrNull { (it.identity.id != outsideCandidate.identity.id) }
        } else {
            null
        }

        var finalDecision: SelectionResult? = null
        var connectDecision: ConnectDecision? = null

        // Both picks must exist for a split. Missing either one falls through to the
        // single-network decision.
        if ((domesticCandidateAffineWithOutside != null) && (outsideCandidate != null)) {
            val splitNetworkConnection = SplitPair(
                domesticCandidateAffineWithOutside.identity.id, outsideCandidate.identity.id
            )
            connectDecision = ConnectDecision(
                isSplitCell = true,
                outsideConnection = outsideCandidate.identity.connection,
                domesticConnection = domesticCandidateAffineWithOutside.identity.connection,
                domesticTransport = domesticCandidateAffineWithOutside.transport,
                activeNetworkId = activeNetworkId
            )

            finalDecision = SelectionResult(
                split = splitNetworkConnection,
                decision = connectDecision,
                candidates = allCandidates
            )
        } else {
            // The fallback prefers the candidate whose id equals the active subscription id. When
            // that id is null or unmatched, it takes the first candidate, and an empty list leaves
            // the connection null.
            val userSelectedNetwork: NetworkCandidate? = allCandidates.firstOrNull {
                (it.identity.id == activeSubscriptionId)
            }
            val finalSelectedNetwork = userSelectedNetwork
                ?: allCandidates.firstOrNull()

            connectDecision =
                ConnectDecision(
                    isSplitCell = false,
                    userSelectionClientId = finalSelectedNetwork?.identity?.connection,
                    candidateSize = allCandidates.size,
                    activeNetworkId = activeNetworkId
                )
            finalDecision =
                SelectionResult(
                    split = null,
                    decision = connectDecision,
                    candidates = allCandidates
                )
        }
        return finalDecision
    }

    /**
     * The context's source must be a ValueTable, otherwise the cast fails. The index is passed
     * through unchanged.
     */
    override fun queryValue(ud: QueryContext, i: Int): Long {
        return (ud.source as ValueTable).valueAt(i)
    }

    // Looks the suite up under its own name, then under the alternate TLS_/SSL_ prefix.
    @Synchronized
    fun lookupSuite(javaName: String): CipherSuiteEntry {
        // The lock is this PolicyHelper instance, so concurrent lookups on the same instance run
        // one at a time.
        val registry = CipherSuiteEntry.registry
        var suite = registry[javaName] as CipherSuiteEntry?
        if (suite == null) {
            // For example, "TLS_X" that is missing is retried as "SSL_X", and "SSL_X" as "TLS_X".
            // A name with neither prefix is simply looked up again under itself.
            suite = registry[
                if (javaName.startsWith("TLS_", false)) "SSL_" + javaName.substring(4)
                else if (javaName.startsWith("SSL_", false)) "TLS_" + javaName.substring(4)
                else javaName
            ] as CipherSuiteEntry?
            if (suite == null) {
                // A miss under both names creates a new entry. The entry found or created is then
                // stored under the requested name, so the next lookup finds it directly.
                suite = CipherSuiteEntry(javaName)
            }
            registry.put(javaName, suite)
        }
        return suite
    }

    // Flag 64 requests the package's signatures.
    @Throws(PackageManager.NameNotFoundException::class)
    fun packageSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // The signatures come from PackageInfo, and the call throws NameNotFoundException for an
        // unknown package.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    override fun arrangeHorizontal(
        ps: LayoutDensity,
        i: Int,
        ints: IntArray,
        ih: ReadingDirection,
        result: IntArray
    ) {
        // Left-to-right places the items in order, and any other direction passes true to reverse
        // them.
        if (ih == ReadingDirection.Ltr) {
            Flows.placeSpaceBetween(i, ints, result, false)
        } else {
            Flows.placeSpaceBetween(i, ints, result, true)
        }
        return
    }

    /**
     * Vertical placement never reverses.
     */
    override fun arrangeVertical(i: Int, ps: LayoutDensity, ints: IntArray, result: IntArray) {
        Flows.placeSpaceBetween(i, ints, result, false)
    }

    override fun toString(): String {
        // Only tags 6, 16 and 24 get a fixed label, and all others fall back to the default Object
        // string.
        return when (tag.toInt()) {
            6 -> "StructuralEqualityPolicy"
            16 -> "Arrangement#SpaceBetween"
            24 -> "Empty"
            else -> super.toString()
        }
    }
}
