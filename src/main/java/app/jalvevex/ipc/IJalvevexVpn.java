/*
 * Defines the Binder interface through which a client drives the VPN service and registers for
 * callbacks. Proxy turns each call into a transaction. It writes the interface token and the
 * arguments into a Parcel, sends the parcel under the matching TRANSACTION_ code, lets
 * readException rethrow anything the service reported, and then reads the result. Stub.onTransact
 * is the receiving side: it checks the token, reads the arguments in the same order, calls the
 * implementation and writes the status and result. _Parcel marks nullable parcelables with a
 * leading 1 or 0, and both ends must agree on codes and field order.
 */
package app.jalvevex.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface IJalvevexVpn extends IInterface
{
  /**
   * Written as the interface token by Proxy and enforced by Stub, so both ends must use the same
   * string; asInterface also uses it to look for a local implementation.
   */
  String DESCRIPTOR = "app.jalvevex.ipc.IJalvevexVpn";
  
  public abstract VpnStatus getStatus();
  
  public abstract TunnelProxy getLocalProxy();
  
  public abstract void syncShare() throws RemoteException;
  
  public abstract void applySettings() throws RemoteException;
  
  public abstract String coreVersion();
  
  public abstract void connect(String userConfig) throws RemoteException;
  
  public abstract void disconnect() throws RemoteException;
  
  public abstract void measure(List<String> serverIds) throws RemoteException;
  
  public abstract void register(IJalvevexVpnCallback callback) throws RemoteException;
  
  public abstract void unregister(IJalvevexVpnCallback callback) throws RemoteException;
  
  /**
   * Base class for the service-side implementation; the constructor attaches it under DESCRIPTOR,
   * so asInterface in the same process returns it directly instead of wrapping it in a Proxy.
   */
  static abstract class Stub extends Binder implements IJalvevexVpn
  {
    public static class Proxy implements IJalvevexVpn
    {
      /**
       * The remote binder that every transaction goes through; asBinder returns it.
       */
      private IBinder mRemote;
      
      @Override
      public void applySettings() throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_applySettings, data, reply, 0);
          // Rethrows here an exception the service wrote in place of writeNoException; it must run
          // before any result is read from the reply.
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public IBinder asBinder() {
        return mRemote;
      }
      
      @Override
      public void connect(String userConfig) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The single string argument is read back by onTransact with readString at the same
          // position, so the order of writes must match the order of reads there.
          data.writeString(userConfig);
          mRemote.transact(Stub.TRANSACTION_connect, data, reply, 0);
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public String coreVersion() {
        // coreVersion, getLocalProxy and getStatus declare no RemoteException, so any failure,
        // including a RemoteException, leaves through rethrow unchecked.
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          String _result;
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(Stub.TRANSACTION_coreVersion, data, reply, 0);
            reply.readException();
            _result = reply.readString();
          }
          finally {
            reply.recycle();
            data.recycle();
          }
          return _result;
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      
      @Override
      public void disconnect() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_disconnect, data, reply, 0);
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
      
      @Override
      public TunnelProxy getLocalProxy() {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          TunnelProxy _result;
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(Stub.TRANSACTION_getLocalProxy, data, reply, 0);
            reply.readException();
            // readTyped reads a presence flag first and returns null when the service wrote 0 for
            // a null proxy.
            _result = (TunnelProxy) _Parcel.readTyped(reply, TunnelProxy.CREATOR);
          }
          finally {
            reply.recycle();
            data.recycle();
          }
          return _result;
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      
      @Override
      public VpnStatus getStatus() {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          VpnStatus _result;
          try {
            data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(Stub.TRANSACTION_getStatus, data, reply, 0);
            reply.readException();
            _result = (VpnStatus) _Parcel.readTyped(reply, VpnStatus.CREATOR);
          }
          finally {
            reply.recycle();
            data.recycle();
          }
          return _result;
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      
      @Override
      public void measure(List<String> serverIds) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Paired with createStringArrayList in onTransact, which rebuilds the list on the
          // service side.
          data.writeStringList(serverIds);
          mRemote.transact(Stub.TRANSACTION_measure, data, reply, 0);
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void register(IJalvevexVpnCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Sent as a binder reference; onTransact turns it back into a callback with
          // IJalvevexVpnCallback.Stub.asInterface.
          data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_register, data, reply, 0);
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void syncShare() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_syncShare, data, reply, 0);
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void unregister(IJalvevexVpnCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_unregister, data, reply, 0);
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      
      public Proxy(IBinder remote) {
        mRemote = remote;
      }
      
      // Rethrows a checked exception from a method that does not declare it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept the throw without a throws clause; at
        // run time the original throwable propagates unchanged, and the RuntimeException return
        // type lets callers write throw rethrow(thrown).
        throw (T) thrown;
      }
    }
    
    /**
     * Proxy and onTransact both use these constants, so changing a value changes the contract for
     * both ends; the ten codes must stay distinct.
     */
    static final int TRANSACTION_applySettings = 8;
    
    static final int TRANSACTION_connect = 1;
    
    static final int TRANSACTION_coreVersion = 7;
    
    static final int TRANSACTION_disconnect = 2;
    
    static final int TRANSACTION_getLocalProxy = 9;
    
    static final int TRANSACTION_getStatus = 3;
    
    static final int TRANSACTION_measure = 4;
    
    static final int TRANSACTION_register = 5;
    
    static final int TRANSACTION_syncShare = 10;
    
    static final int TRANSACTION_unregister = 6;
    
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns null for a null binder, the local implementation when the binder lives in this
     * process, and otherwise a Proxy that marshals every call.
     */
    public static IJalvevexVpn asInterface(IBinder obj) {
      if ((obj == null))
        return null;
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IJalvevexVpn)))
        return (IJalvevexVpn)iin;
      return new Proxy(obj);
    }
    
    @Override
    public IBinder asBinder() {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      // Answered before the token check, so a caller can ask for the descriptor without sending
      // one.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Codes in this range must begin with the matching interface token; enforceInterface throws
      // when it is missing or different.
      if ((code >= IBinder.FIRST_CALL_TRANSACTION && code <= 16777215))
        data.enforceInterface(DESCRIPTOR);
      switch(code) {
      case TRANSACTION_connect:
        {
          String _arg0;
          _arg0 = data.readString();
          connect(_arg0);
          reply.writeNoException();
        }
      return true;
      case TRANSACTION_disconnect:
        {
          disconnect();
          reply.writeNoException();
        }
      return true;
      case TRANSACTION_getStatus:
        {
          VpnStatus _result = getStatus();
          reply.writeNoException();
          // writeNoException comes before the result, so the proxy's readException finds the
          // status where it expects it.
          _Parcel.writeTyped(reply, _result);
        }
      return true;
      case TRANSACTION_measure:
        {
          List<String> _arg0;
          _arg0 = data.createStringArrayList();
          measure(_arg0);
          reply.writeNoException();
        }
      return true;
      case TRANSACTION_register:
        {
          IJalvevexVpnCallback _arg0;
          // A null binder gives a null callback, which is passed to register as it is.
          _arg0 = IJalvevexVpnCallback.Stub.asInterface(data.readStrongBinder());
          register(_arg0);
          reply.writeNoException();
        }
      return true;
      case TRANSACTION_unregister:
        {
          IJalvevexVpnCallback _arg0;
          _arg0 = IJalvevexVpnCallback.Stub.asInterface(data.readStrongBinder());
          unregister(_arg0);
          reply.writeNoException();
        }
      return true;
      case TRANSACTION_coreVersion:
        {
          String _result = coreVersion();
          reply.writeNoException();
          reply.writeString(_result);
        }
      return true;
      case TRANSACTION_applySettings:
        {
          applySettings();
          reply.writeNoException();
        }
      return true;
      case TRANSACTION_getLocalProxy:
        {
          TunnelProxy _result = getLocalProxy();
          reply.writeNoException();
          _Parcel.writeTyped(reply, _result);
        }
      return true;
      case TRANSACTION_syncShare:
        {
          syncShare();
          reply.writeNoException();
        }
      return true;
      default:
        // Codes not handled above are left to Binder's own onTransact.
        return super.onTransact(code, data, reply, flags);
      }
    }
  }
  
  static class _Parcel
  {
    public static Object readTyped(Parcel parcel, Parcelable.Creator c) {
      return readTypedObject(parcel, c);
    }
    
    public static void writeTyped(Parcel parcel, Parcelable value) {
      // PARCELABLE_WRITE_RETURN_VALUE tells the parcelable it is being written as a return value.
      writeTypedObject(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
    
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      // A leading int of 0 stands for null and any other value for a present object, mirroring
      // writeTypedObject.
      if ((parcel.readInt() != 0)) {
        return c.createFromParcel(parcel);
      }
      else {
        return null;
      }
    }
    
    static private <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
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
   * No-op implementation: void calls do nothing and every query, including asBinder, returns null.
   */
  static public class Default implements IJalvevexVpn
  {
    @Override
    public void applySettings() {
    }
    
    @Override
    public IBinder asBinder() {
      return null;
    }
    
    @Override
    public void connect(String userConfig) {
    }
    
    @Override
    public String coreVersion() {
      return null;
    }
    
    @Override
    public void disconnect() {
    }
    
    @Override
    public TunnelProxy getLocalProxy() {
      return null;
    }
    
    @Override
    public VpnStatus getStatus() {
      return null;
    }
    
    @Override
    public void measure(List<String> serverIds) {
    }
    
    @Override
    public void register(IJalvevexVpnCallback callback) {
    }
    
    @Override
    public void syncShare() {
    }
    
    @Override
    public void unregister(IJalvevexVpnCallback callback) {
    }
  }
}
