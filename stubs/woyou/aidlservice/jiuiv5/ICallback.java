// Stand-in for the Sunmi printer service AIDL (vendor, no registry): the result callback of a print call.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {

    void onRunResult(boolean isSuccess, int code, String msg) throws RemoteException;

    /** The local side the AIDL compiler makes: the callback is its own binder. */
    abstract class Stub extends Binder implements ICallback {

        /**
         * Unlike the Stub the AIDL compiler generates, this one neither attaches its descriptor
         * nor overrides onTransact, so a call arriving through the binder never reaches
         * onRunResult and queryLocalInterface on it finds nothing.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
