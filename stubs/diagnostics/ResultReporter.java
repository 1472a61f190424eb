// Stand-in for AndroidX ProfileInstaller's log diagnostics callback: only the members this app calls.
package diagnostics;

import android.util.Log;

public class ResultReporter {
    public static final ResultReporter reporter = new ResultReporter();

    // The last result reported.
    public int lastCode;
    public Object lastData;

    public void onResult(int code, Object data) {
        lastCode = code;
        lastData = data;
        Log.d("ProfileInstaller", "result " + code + ": " + data);
    }
}
