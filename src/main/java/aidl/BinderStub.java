/*
 * Service side of a Binder interface: registers itself under a descriptor and routes incoming
 * transactions to handleTransaction, which subclasses override.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
  protected BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    return false;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions; Binder handles them first, and
    // only unhandled ones reach the subclass.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags) || handleTransaction(code, data, reply, flags);
    }
    data.enforceInterface(getInterfaceDescriptor());
    return handleTransaction(code, data, reply, flags);
  }
}
