// Stand-in for the Sunmi printer service AIDL (vendor, no registry): the service interface and the lookup of an in-process service.
package woyou.aidlservice.jiuiv5;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    final class Stub {

        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        /**
         * Unlike the generated Stub, an abstract Binder that a service extends, this class cannot
         * be extended or created, so asInterface only finds a service whose binder was given the
         * descriptor by other code.
         */
        private Stub() {
        }

        /**
         * Only a service in this process can be reached (its binder hands out the service itself);
         * a remote one gives null.
         */
        public static IWoyouService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }
    }
}
