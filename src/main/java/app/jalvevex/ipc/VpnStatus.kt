/*
 * Carries a snapshot of the tunnel's state between processes as a Parcelable. writeToParcel and
 * createFromParcel must handle the nine fields in the same order. The enum travels by its name and
 * the boolean as an int, so both sides need the same ConnectionState constants.
 */
package app.jalvevex.ipc

import android.os.Parcel
import android.os.Parcelable
import unnamed.ConnectionState

/**
 * Snapshot of the tunnel service state.
 */
data class VpnStatus(
    val state: ConnectionState = ConnectionState.DISCONNECTED,
    val serverId: String? = null,
    val since: Long = 0L,
    val step: String? = null,
    val errorCode: Int = 0,
    val errorMessage: String? = null,
    /**
     * Digest of the tunnel settings applied to the running VPN.
     */
    val settingsDigest: String? = null,
    /**
     * Identifies one runtime instance of the tunnel.
     */
    val sessionId: Long = 0L,
    /**
     * The service keeps [state] while it waits for a network.
     */
    val waitingForNetwork: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The state is sent by name. On the reading side, valueOf throws IllegalArgumentException
        // if the receiving enum has no constant with that name.
        dest.writeString(state.name)
        dest.writeString(serverId)
        dest.writeLong(since)
        dest.writeString(step)
        dest.writeInt(errorCode)
        dest.writeString(errorMessage)
        dest.writeString(settingsDigest)
        dest.writeLong(sessionId)
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (waitingForNetwork) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnStatus> = object : Parcelable.Creator<VpnStatus> {
            // Reads follow writeToParcel's order exactly. Nullable strings come back as null, but
            // a null state string makes the !! throw.
            override fun createFromParcel(source: Parcel): VpnStatus =
                VpnStatus(
                    state = ConnectionState.valueOf(source.readString()!!),
                    serverId = source.readString(),
                    since = source.readLong(),
                    step = source.readString(),
                    errorCode = source.readInt(),
                    errorMessage = source.readString(),
                    settingsDigest = source.readString(),
                    sessionId = source.readLong(),
                    waitingForNetwork = source.readInt() != 0,
                )

            override fun newArray(size: Int): Array<VpnStatus?> = arrayOfNulls(size)
        }
    }
}
