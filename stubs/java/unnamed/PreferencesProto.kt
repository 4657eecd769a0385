// Stand-in for DataStore's preferences types and their proto file format (Google Maven only), as PolicyHelper calls them.
package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

open class ProtoParseException(message: String) : IOException(message)

class DataCorruptionException(message: String, cause: Throwable?) : IOException(message, cause)

data class PreferenceKey(val name: String)

class PreferencePair

class EditablePreferences(private val map: MutableMap<Any?, Any?>, private val frozen: Boolean) {
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    fun checkNotFrozen() = check(!frozen) { "Do mutate preferences once returned to DataStore." }

    fun putValue(key: PreferenceKey, value: Any?) {
        checkNotFrozen()
        // A null value is stored under the key here, whereas DataStore's MutablePreferences
        // removes the key when it is given null.
        map[key] = value
    }

    fun asMap(): Map<Any?, Any?> = map
}

class ProtoOutput(val stream: OutputStream)

/** A message builder: edits go to [instance]; build hands it out. */
class ProtoBuilder(@JvmField val instance: Any) {
    /**
     * Nothing is copied here, unlike protobuf lite, whose builder copies a built message before
     * editing it; so edits made after build also change the message already handed out.
     */
    fun copyOnWrite() {}

    fun build(): Any = instance
}

class ByteChunk(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()
}

object ByteChunks {
    @JvmStatic
    fun copyFrom(bytes: ByteArray, offset: Int, length: Int) = ByteChunk(bytes.copyOfRange(offset, offset + length))
}

/** Value cases are numbered 1 to 8 in PolicyHelper's branch order; 0 is "not set". */
object CaseOrdinals {
    @JvmStatic
    fun ordinalOf(case: Int): Int = case - 1
}

object ValueCaseTable {
    @JvmField
    val indices = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9)
}

class StringSetProto {
    private val strings = ArrayList<String>()

    fun addAllStrings(values: Iterable<*>) = values.forEach { strings.add(it as String) }

    fun stringsList(): List<String> = strings

    companion object {
        @JvmStatic
        fun newBuilder() = ProtoBuilder(StringSetProto())
    }
}

class PreferenceValueProto(private var case: Int = 0, private var value: Any? = null) {
    fun valueCaseNumber() = case
    fun booleanValue() = value as Boolean
    fun floatValue() = value as Float
    fun doubleValue() = value as Double
    fun intValue() = value as Int
    fun longValue() = value as Long
    fun stringValue() = value as String
    fun stringSetValue() = StringSetProto().also { it.addAllStrings(value as List<*>) }
    fun bytesValue() = ByteChunk(value as ByteArray)
    fun setBooleanValue(v: Boolean) = set(1, v)
    fun setFloatValue(v: Float) = set(2, v)
    fun setDoubleValue(v: Double) = set(3, v)
    fun setIntValue(v: Int) = set(4, v)
    fun setLongValue(v: Long) = set(5, v)
    fun setStringValue(v: String) = set(6, v)
    fun setStringSetValue(v: StringSetProto) = set(7, ArrayList(v.stringsList()))
    fun setBytesValue(v: ByteChunk) = set(8, v.toByteArray())

    private fun set(case: Int, value: Any) {
        this.case = case
        this.value = value
    }

    internal fun pair(): Array<Any?> = arrayOf(case, value)

    companion object {
        @JvmStatic
        fun newBuilder() = ProtoBuilder(PreferenceValueProto())
    }
}

class PreferenceMapProto {
    private val map = LinkedHashMap<String, PreferenceValueProto>()

    fun preferencesMap(): Map<String, PreferenceValueProto> = map

    fun mutablePreferencesMap(): MutableMap<String, PreferenceValueProto> = map

    fun writeTo(output: ProtoOutput) {
        // The map is written with Java object serialization, not the protobuf wire format, so
        // files from real DataStore cannot be read back by parseFrom.
        val out = ObjectOutputStream(output.stream)
        out.writeObject(LinkedHashMap(map.mapValues { it.value.pair() }))
        out.flush()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = ProtoBuilder(PreferenceMapProto())

        @JvmStatic
        fun parseFrom(input: InputStream): PreferenceMapProto {
            val read = try {
                ObjectInputStream(input).readObject() as Map<*, *>
            } catch (e: Exception) {
                throw ProtoParseException("Unreadable preferences: $e")
            }
            val proto = PreferenceMapProto()
            for ((name, pair) in read) {
                val (case, value) = pair as Array<*>
                proto.map[name as String] = PreferenceValueProto(case as Int, value)
            }
            return proto
        }
    }
}
