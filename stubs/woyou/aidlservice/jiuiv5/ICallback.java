// Stand-in for the Sunmi printer service AIDL (vendor, no registry): the result callback of a print call.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {

    void onRunResult(boolean isSuccess, int code, String msg) throws RemoteException;
}
