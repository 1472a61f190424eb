// Stand-in for AndroidX ProfileInstallReceiver: only the members this app calls.
package androidx.profileinstaller;

// A plain holder: the platform receiver's setResultCode needs a live broadcast.
public class ProfileInstallReceiver {
    private int resultCode;

    public void setResultCode(int code) {
        resultCode = code;
    }

    public int getResultCode() {
        return resultCode;
    }
}
