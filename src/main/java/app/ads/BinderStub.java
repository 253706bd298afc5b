/*
 * Base Binder that is its own IInterface, registered under the given descriptor, with incoming
 * transactions routed to handleTransaction.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
   public BinderStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above IBinder.LAST_CALL_TRANSACTION are system transactions, which Binder gets
      // first. Ordinary codes must carry this descriptor, or enforceInterface throws.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.handleTransaction(code, data, reply);
   }

   public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);
}
