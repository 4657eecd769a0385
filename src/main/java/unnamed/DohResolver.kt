package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.util.Base64
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeout

class DohResolver(
    val urls: List<String>,
    val backupUrls: List<String>,
    val httpClient: HttpClient,
    val fallbackResolver: Resolver? = null,
    val timeoutMillis: Long = 5000L,
) {

    fun parseResponse(bytes: ByteArray, id: Int, query: Record): DnsMessage? {
        val msg = try {
            DnsMessage(bytes)
        } catch (e: IOException) {
            throw DnsException("dns: malformed response: " + e.message, e)
        }
        if (!msg.header.getFlag(0) || msg.header.id != id) {
            Logger2.log("dns: response does not match query (id)")
            return null
        }
        val question = msg.sections[0]?.firstOrNull()
        if (question == null || question.name != query.name || question.type != query.type) {
            Logger2.log("dns: response does not match query (question)")
            return null
        }
        val rcode = msg.rcode()
        if (rcode != 0 && rcode != 3) {
            Logger2.log("dns: bad rcode " + Rcodes.name(msg.rcode()))
            return null
        }
        return msg
    }

    suspend fun queryHttp(url: String, bytes: ByteArray, id: Int, query: Record): DnsMessage? {
        val sep = if (url.contains('?')) '&' else '?'
        val name = url + sep + "dns=" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        val getResp = httpClient.get(name, Collections.singletonMap("Accept", "application/dns-message"), 65536L)
        if (getResp.status != 405 && getResp.status != 415) {
            if (!getResp.isSuccessful()) throw IOException("doh: $url: HTTP ${getResp.status}")
            try {
                return parseResponse(getResp.body, id, query)
            } catch (e: DnsException) {
                // fall through to POST
            }
        }
        val mediaType = HttpMediaType.parse("application/dns-message")
        val length = bytes.size
        ByteBounds.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
        val postResp = httpClient.request(
            url,
            "POST",
            RequestBody(mediaType, length, bytes),
            mapOf("Accept" to "application/dns-message", "Content-Type" to "application/dns-message"),
            65536L
        )
        if (!postResp.isSuccessful()) throw IOException("doh: $url: HTTP ${postResp.status}")
        return parseResponse(postResp.body, id, query)
    }

    suspend fun queryChunk(name: String, index: ChunkIndex, recordType: RecordType): List<List<Answer>>? {
        val count = index.counts[recordType] ?: 0
        if (count > 0) {
            // at most 8 chunk lookups in flight at once
            val limiter = Semaphore(8)
            return coroutineScope {
                (0 until count).map { part ->
                    async { limiter.withPermit { lookupRecords("$part.$name", recordType.code) } }
                }.awaitAll()
            }
        }
        Logger2.log("dns: type \"" + recordType.value + "\" not published")
        return null
    }

    suspend fun fetchChunks(name: String): ChunkResult? {
        val index = fetchIndex(name)
        val types = RecordType.all.filter { (index.counts[it] ?: 0) > 0 }
        val ordered = types.sortedBy { index.counts[it] ?: 0 }
        if (ordered.isEmpty()) {
            Logger2.log("dns: index advertises no chunk types")
            return null
        }
        var lastError: IOException? = null
        for (t in ordered) {
            try {
                val records = queryChunk(name, index, t)
                val data = ChunkCodec.join(t, records, index.codec)
                index.add(data)
                return ChunkResult(data, t, index)
            } catch (e: IOException) {
                lastError = e
            } catch (e: ChunkDecodeException) {
                lastError = IOException("dns: " + t.value + ": " + e.message, e)
            }
        }
        throw lastError ?: IOException("dns: no chunk type succeeded")
    }

    suspend fun fetchIndex(name: String): ChunkIndex {
        val indexName = StringUtil.subdomain("_v", name)
        val records = lookupRecords(indexName, 16)
        var error: Throwable? = null
        for (r in records) {
            if (r.type == 16) {
                try {
                    return ChunkIndex.parse(r.data)
                } catch (e: ChunkDecodeException) {
                    error = e
                }
            }
        }
        throw if (error != null) {
            IOException("dns: index _v." + name.substringAfterLast('.') + ": " + error.message, error)
        } else {
            IOException("dns: no index TXT at _v." + name.substringAfterLast('.'))
        }
    }

    suspend fun lookupRecords(name: String, type: Int): List<Answer> {
        var trimmed = StringUtil.trimEnd(name)
        val record = try {
            Record.create(Name.fromString(trimmed), type, 1, 0L)
        } catch (e: TextParseException) {
            throw IOException("dns: bad name \"$name\": " + e.message, e)
        }
        val header = Header(Header.random.nextInt(65536))
        val msg = DnsMessage(header)
        header.flags = 0
        Header.checkFlag(7)
        val flags = header.flags
        Header.checkFlag(7)
        // recursion desired
        header.flags = flags or 0x100
        msg.addRecord(record, 0)

        // EDNS0 OPT record advertising a 4096-byte payload
        val root = Name.root
        Record.checkU16(4096, "payloadSize")
        val opt: Record = OptRecord()
        if (!root.isAbsolute) {
            throw RelativeNameException(root)
        }
        DnsType.check(41)
        DnsClass.check(4096)
        DnsTtl.check(0L)
        opt.name = root
        opt.type = 41
        opt.dclass = 4096
        opt.ttl = 0L
        Record.checkU16(0, "flags")
        opt.ttl = 0L
        msg.addRecord(opt, 3)

        val out = DnsOutput()
        val wireHeader = msg.header
        out.writeU16(wireHeader.id)
        out.writeU16(wireHeader.flags)
        for (count in wireHeader.counts) {
            out.writeU16(count)
        }
        val compression = Compression()
        for (section in msg.sections.indices) {
            val entries = msg.sections[section] ?: continue
            for (entry in entries) {
                entry.name.toWire(out, compression)
                out.writeU16(entry.type)
                out.writeU16(entry.dclass)
                // the question section carries no TTL or rdata
                if (section == 0) continue
                out.writeU32(entry.ttl)
                val lengthPos = out.pos
                out.writeU16(0)
                entry.rrToWire(out, compression, false)
                out.writeU16At(out.pos - lengthPos - 2, lengthPos)
            }
        }
        msg.size = out.pos
        val wire = out.toByteArray()

        val resp = sendQuery(wire, msg.header.id, record)!!
        if (resp.rcode() == 3) {
            throw NoSuchRecordException("dns: no such record: $trimmed")
        }
        SectionCodes.check(1)
        val section = resp.sections[1]
        val answers: List<Record> = if (section == null) Collections.emptyList() else Collections.unmodifiableList(section)
        val results = answers.mapNotNull { rec ->
            val recordName = rec.name.toString().lowercase()
            val ttl = rec.ttl
            when (rec) {
                is ARecord -> {
                    var address: InetAddress? = null
                    try {
                        val owner = rec.name
                        address = if (owner == null) {
                            InetAddress.getByAddress(ARecord.toArray(rec.address))
                        } else {
                            InetAddress.getByAddress(owner.toString(), ARecord.toArray(rec.address))
                        }
                    } catch (e: UnknownHostException) {
                    }
                    val hostAddress = address!!.hostAddress
                    if (hostAddress != null) Answer(recordName, 1, ttl, hostAddress) else null
                }

                is AAAARecord -> {
                    var address: InetAddress? = null
                    try {
                        val owner = rec.name
                        address = if (owner == null) {
                            InetAddress.getByAddress(rec.address)
                        } else {
                            InetAddress.getByAddress(owner.toString(), rec.address)
                        }
                    } catch (e: UnknownHostException) {
                    }
                    Answer(recordName, 28, ttl, IpUtil.format(address!!.address))
                }

                is TXTRecord -> Answer(
                    recordName,
                    16,
                    ttl,
                    rec.strings.joinToString("") { it.decodeToString() }
                )

                is NSRecord -> Answer(
                    recordName,
                    5,
                    ttl,
                    rec.target.toString().lowercase()
                )

                is TlsaRecord -> Answer(
                    recordName,
                    52,
                    ttl,
                    "${rec.certificateUsage} ${rec.selector} ${rec.matchingType} " + HexUtil.encode(rec.associationData)
                )

                is CertRecord -> Answer(
                    recordName,
                    37,
                    ttl,
                    "${rec.certType.code} ${rec.keyTag.code} ${rec.algorithm} " +
                        Base64.getEncoder().encodeToString(rec.certificate)
                )

                is UriRecord -> Answer(
                    recordName,
                    256,
                    ttl,
                    "${rec.priority.code} ${rec.weight.code} " + Record.byteArrayToString(rec.target, false)
                )

                is OptRecord -> null

                else -> Answer(recordName, rec.type, ttl, HexUtil.encode(rec.rdataBytes()))
            }
        }
        if (type != 5) {
            // follow the CNAME chain, stopping on loops
            val seen = HashSet<String>()
            while (seen.add(trimmed)) {
                val alias = results.firstOrNull { it.type == 5 && it.name == trimmed } ?: break
                trimmed = StringUtil.trimEnd(alias.data)
            }
        }
        return results.filter { it.type == type && it.name == trimmed }
    }

    @Throws(ResolversFailedException::class)
    suspend fun sendQuery(bytes: ByteArray, id: Int, query: Record): DnsMessage? {
        if (urls.isEmpty() && backupUrls.isEmpty() && fallbackResolver == null) {
            Logger2.log("dns: no resolvers configured")
            return null
        }
        val causes = ArrayList<Throwable>()
        if (urls.isNotEmpty()) {
            try {
                return Racing.firstSuccess(urls.map { u -> suspend { queryHttp(u, bytes, id, query) } })
            } catch (e: ResolversFailedException) {
                causes.addAll(e.causes)
            }
        }
        if (backupUrls.isNotEmpty()) {
            try {
                return Racing.firstSuccess(backupUrls.map { u -> suspend { queryHttp(u, bytes, id, query) } })
            } catch (e: ResolversFailedException) {
                causes.addAll(e.causes)
            }
        }
        if (fallbackResolver != null) {
            try {
                return withTimeout(timeoutMillis) { fallbackResolver.resolve(bytes, id, query) }
            } catch (e: Exception) {
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                causes.add(e)
            }
        }
        throw ResolversFailedException(causes)
    }

    @Throws(IOException::class)
    fun sendUdp(address: InetSocketAddress, bytes: ByteArray, id: Int, query: Record): DnsMessage? =
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMillis.toInt()
            socket.send(DatagramPacket(bytes, bytes.size, address))
            val buffer = ByteArray(4608)
            val packet = DatagramPacket(buffer, buffer.size)
            socket.receive(packet)
            parseResponse(buffer.copyOf(packet.length), id, query)
        }
}
