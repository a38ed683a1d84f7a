/*
 * Wraps an IBinder for the advertising ID service and makes raw Binder transactions on it.
 * Transaction 1 reads back a string, and transaction 2 sends an int and reads back an int flag.
 * Each call obtains a request and a reply Parcel, writes the service's interface token and
 * transacts synchronously. It then rethrows any exception the service wrote into the reply and
 * recycles both parcels in a finally block. Every branch of every getter sends the same
 * transaction, so mode does not change what a call sends or returns. A binder must be in remote
 * before any getter runs.
 */
package ads.identity

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdIdServiceProxy : IInterface {
    /**
     * Public and mutable. The binder constructor sets it, and otherwise it stays null until a
     * caller assigns it. Every getter dereferences it with !!, so a null value throws
     * NullPointerException before any transaction starts.
     */
    var remote: IBinder? = null
    /**
     * Only selects a when branch, and the binder constructor fixes it at 2.
     */
    val mode: Int

    constructor(binder: IBinder?) {
        this.mode = 2
        this.remote = binder
    }

    /**
     * Declared so that Java callers must handle the RemoteException that transact raises, for
     * example for a dead binder.
     */
    @Throws(RemoteException::class)
    fun getAdvertisingIdAlt(): String? {
        when (mode) {
            1 -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    // Flags 0 make this a blocking call: transact returns only after the reply is
                    // filled, which is why the reply can be read straight after.
                    remote!!.transact(1, data, reply, 0)
                    // Must come before reading the payload, because the reply starts with an
                    // exception header. readException rethrows an exception reported by the
                    // service instead of letting a value be read.
                    reply.readException()
                    return reply.readString()
                } finally {
                    // Runs even when transact or readException throws, so both pooled parcels are
                    // returned on every path. Neither may be touched after recycle.
                    reply.recycle()
                    data.recycle()
                }
            }
            else -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    remote!!.transact(1, data, reply, 0)
                    reply.readException()
                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }
    }

    @Throws(RemoteException::class)
    fun isAdTrackingLimitedAlt(): Boolean {
        when (mode) {
            1 -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    data.writeInt(1)
                    remote!!.transact(2, data, reply, 0)
                    reply.readException()
                    // Any nonzero int maps to true: a reply of 0 gives false, and 1 or any other
                    // value gives true.
                    return 0 != reply.readInt()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
            else -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    data.writeInt(1)
                    remote!!.transact(2, data, reply, 0)
                    reply.readException()
                    return 0 != reply.readInt()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }
    }

    /**
     * Returns remote for every mode, including null when the object came from the mode-only
     * constructor.
     */
    override fun asBinder(): IBinder? {
        when (mode) {
            0 -> return remote
            1 -> return remote
            2 -> return remote
            3 -> return remote
            else -> return remote
        }
    }

    /**
     * Leaves remote null, so a binder has to be assigned to remote before any getter is called.
     */
    constructor(mode: Int) {
        this.mode = mode
    }

    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        when (mode) {
            0 -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    remote!!.transact(1, data, reply, 0)
                    reply.readException()
                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
            else -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    remote!!.transact(1, data, reply, 0)
                    reply.readException()
                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }
    }

    @Throws(RemoteException::class)
    fun isAdTrackingLimited(): Boolean {
        when (mode) {
            0 -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    data.writeInt(1)
                    remote!!.transact(2, data, reply, 0)
                    reply.readException()
                    return 0 != reply.readInt()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
            else -> {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    data.writeInt(1)
                    remote!!.transact(2, data, reply, 0)
                    reply.readException()
                    return 0 != reply.readInt()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }
    }

    /**
     * Sends the same transaction as getAdvertisingId, without the mode switch.
     */
    @Throws(RemoteException::class)
    fun getAdvertisingIdDirect(): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            remote!!.transact(1, data, reply, 0)
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    /**
     * Sends the same transaction and int as isAdTrackingLimited, without the mode switch.
     */
    @Throws(RemoteException::class)
    fun isAdTrackingLimitedDirect(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(1)
            remote!!.transact(2, data, reply, 0)
            reply.readException()
            return 0 != reply.readInt()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
