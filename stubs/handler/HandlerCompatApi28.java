// Stand-in for AndroidX HandlerCompat.Api28Impl: only the members this app calls.
package handler;

import android.os.Handler;
import android.os.Looper;

public class HandlerCompatApi28 {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
