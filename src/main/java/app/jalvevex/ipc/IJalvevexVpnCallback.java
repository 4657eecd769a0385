/*
 * Defines the one-way Binder interface the VPN service uses to push status, traffic, latency and
 * sharing updates to a registered client. Proxy writes the token and the arguments and sends each
 * call with FLAG_ONEWAY and no reply parcel, so the sender does not wait for the client and reads
 * nothing back from it. Stub.onTransact reads the arguments in the same order and dispatches them
 * without writing a reply. Transaction codes, field order and the 1 or 0 marker for a nullable
 * VpnStatus must stay identical on both ends.
 */
package app.jalvevex.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IJalvevexVpnCallback extends IInterface
{
  String DESCRIPTOR = "app.jalvevex.ipc.IJalvevexVpnCallback";
  
  public abstract void onLatency(String serverId, long tcpRttMs);
  
  public abstract void onShareStats(boolean enabled, int slotsUsed, long txBytes, long rxBytes, String phase);
  
  public abstract void onStats(long txBps, long rxBps, long txBytes, long rxBytes);
  
  public abstract void onStatus(VpnStatus status);
  
  static abstract class Stub extends Binder implements IJalvevexVpnCallback
  {
    public static class Proxy implements IJalvevexVpnCallback
    {
      /**
       * The client's binder that every one-way transaction is sent to; asBinder returns it.
       */
      private IBinder mRemote;
      
      @Override
      public IBinder asBinder() {
        return mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
      
      @Override
      public void onLatency(String serverId, long tcpRttMs) {
        try {
          // Only a request parcel is obtained, because a one-way transaction has no reply to read.
          Parcel data = Parcel.obtain();
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(serverId);
            data.writeLong(tcpRttMs);
            // Any Throwable from transact, including a RemoteException, reaches the caller
            // unchecked through rethrow, since the method declares none.
            mRemote.transact(Stub.TRANSACTION_onLatency, data, null, IBinder.FLAG_ONEWAY);
          }
          finally {
            data.recycle();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      
      @Override
      public void onShareStats(boolean enabled, int slotsUsed, long txBytes, long rxBytes, String phase) {
        try {
          Parcel data = Parcel.obtain();
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The boolean travels as an int, 1 or 0; onTransact treats any nonzero value as true.
            data.writeInt(((enabled) ? 1 : 0));
            data.writeInt(slotsUsed);
            data.writeLong(txBytes);
            data.writeLong(rxBytes);
            data.writeString(phase);
            // Field order here is int, int, long, long, string, and onTransact reads it back in
            // exactly that order.
            mRemote.transact(Stub.TRANSACTION_onShareStats, data, null, IBinder.FLAG_ONEWAY);
          }
          finally {
            data.recycle();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      
      @Override
      public void onStats(long txBps, long rxBps, long txBytes, long rxBytes) {
        try {
          Parcel data = Parcel.obtain();
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(txBps);
            data.writeLong(rxBps);
            data.writeLong(txBytes);
            data.writeLong(rxBytes);
            mRemote.transact(Stub.TRANSACTION_onStats, data, null, IBinder.FLAG_ONEWAY);
          }
          finally {
            data.recycle();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      
      @Override
      public void onStatus(VpnStatus status) {
        try {
          Parcel data = Parcel.obtain();
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Writes 1 followed by the status, or 0 alone for null.
            _Parcel.writeTyped(data, status);
            mRemote.transact(Stub.TRANSACTION_onStatus, data, null, IBinder.FLAG_ONEWAY);
          }
          finally {
            data.recycle();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      
      public Proxy(IBinder remote) {
        mRemote = remote;
      }
      
      // Rethrows a checked exception from a method that does not declare it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets the throw compile without a throws clause; the original throwable
        // propagates unchanged.
        throw (T) thrown;
      }
    }
    
    /**
     * Each code is used by both Proxy and onTransact, so both ends must agree on it; the values do
     * not follow the order of declaration.
     */
    static final int TRANSACTION_onLatency = 3;
    
    static final int TRANSACTION_onShareStats = 4;
    
    static final int TRANSACTION_onStats = 2;
    
    static final int TRANSACTION_onStatus = 1;
    
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns null for a null binder, the local callback when the binder is in this process, and
     * otherwise a Proxy.
     */
    public static IJalvevexVpnCallback asInterface(IBinder obj) {
      if ((obj == null))
        return null;
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IJalvevexVpnCallback)))
        return (IJalvevexVpnCallback)iin;
      return new Proxy(obj);
    }
    
    @Override
    public IBinder asBinder() {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case Stub.INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // A caller that wrote a different descriptor makes enforceInterface throw before any
      // argument is read.
      if ((code >= IBinder.FIRST_CALL_TRANSACTION && code <= 16777215))
        data.enforceInterface(DESCRIPTOR);
      switch(code) {
      case TRANSACTION_onLatency:
        {
          String _arg0;
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          // Nothing is written to reply, because the caller sent the call one-way and reads no
          // result.
          onLatency(_arg0, _arg1);
        }
      return true;
      case TRANSACTION_onShareStats:
        {
          boolean _arg0;
          _arg0 = (0 != data.readInt());
          int _arg1;
          _arg1 = data.readInt();
          long _arg2;
          _arg2 = data.readLong();
          long _arg3;
          _arg3 = data.readLong();
          String _arg4;
          _arg4 = data.readString();
          onShareStats(_arg0, _arg1, _arg2, _arg3, _arg4);
        }
      return true;
      case TRANSACTION_onStats:
        {
          long _arg0;
          _arg0 = data.readLong();
          long _arg1;
          _arg1 = data.readLong();
          long _arg2;
          _arg2 = data.readLong();
          long _arg3;
          _arg3 = data.readLong();
          // The four longs arrive as upload rate, download rate, upload total and download total,
          // matching the order Proxy.onStats writes them.
          onStats(_arg0, _arg1, _arg2, _arg3);
        }
      return true;
      case TRANSACTION_onStatus:
        {
          VpnStatus _arg0;
          // readTyped returns null when the sender wrote 0, so onStatus must accept a null status.
          _arg0 = (VpnStatus) _Parcel.readTyped(data, VpnStatus.CREATOR);
          onStatus(_arg0);
        }
      return true;
      default:
        return super.onTransact(code, data, reply, flags);
      }
    }
  }
  
  static class _Parcel
  {
    public static Object readTyped(Parcel parcel, Parcelable.Creator c) {
      return readTypedObject(parcel, c);
    }
    
    /**
     * Accepts only VpnStatus and writes it with flags 0, unlike the reply path in IJalvevexVpn.
     */
    public static void writeTyped(Parcel parcel, VpnStatus status) {
      writeTypedObject(parcel, status, 0);
    }
    
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      // A leading int of 0 means null; any other value means a VpnStatus follows.
      if ((parcel.readInt() != 0)) {
        return c.createFromParcel(parcel);
      }
      else {
        return null;
      }
    }
    
    static private <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
      // Writes the 1 or 0 presence marker that readTypedObject checks first.
      if ((value != null)) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      }
      else {
        parcel.writeInt(0);
      }
    }
  }
  
  /**
   * Empty implementation that ignores every update and returns null from asBinder.
   */
  static public class Default implements IJalvevexVpnCallback
  {
    @Override
    public IBinder asBinder() {
      return null;
    }
    
    @Override
    public void onLatency(String serverId, long tcpRttMs) {
    }
    
    @Override
    public void onShareStats(boolean enabled, int slotsUsed, long txBytes, long rxBytes, String phase) {
    }
    
    @Override
    public void onStats(long txBps, long rxBps, long txBytes, long rxBytes) {
    }
    
    @Override
    public void onStatus(VpnStatus status) {
    }
  }
}
