/*
 * Client side of a Binder interface: builds request parcels stamped with the interface descriptor,
 * sends them to the remote binder and returns the reply after rethrowing any exception the remote
 * side wrote.
 */
package aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected BinderProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  // return reply must be recycled
  protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      // Rethrows an exception recorded in the reply by the remote side.
      reply.readException();
    }
    catch (RuntimeException e) {
      reply.recycle();
      throw e;
    }
    finally {
      data.recycle();
    }

    return reply;
  }

  protected final Parcel newRequestParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
