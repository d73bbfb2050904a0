/*
 * A Binder that serves as its own interface, with asBinder returning itself.
 */
package app.install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class InstallReferrerBinder extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
