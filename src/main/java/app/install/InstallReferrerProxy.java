/*
 * Client side of a binder interface that builds request parcels marked with the interface
 * descriptor and sends them to the remote binder.
 */
package app.install;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected InstallReferrerProxy(IBinder binder) {
        remote = binder;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    protected final Parcel createRequestParcel() {
        Parcel iInterfaceToken = Parcel.obtain();
        iInterfaceToken.writeInterfaceToken(descriptor);
        return iInterfaceToken;
    }

    /**
     * Sends with transaction code 1, and readException rethrows an error reported by the remote
     * side. The request is always recycled. The reply is recycled only on a runtime failure;
     * otherwise the caller owns it.
     */
    protected final Parcel transactAndCheck(Parcel parcel) throws RemoteException {
        Parcel read = Parcel.obtain();
        try {
            remote.transact(1, parcel, read, 0);
            read.readException();
        } catch (RuntimeException e) {
            read.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return read;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
