package androidx.activity;

import android.app.Dialog;

/**
 * A Runnable holding (mode, target): mode 18 dismisses its Dialog.
 */
public final class j_2 implements Runnable {
    public final int mode;
    public final Object target;

    public j_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 18:
                Dialog dialog = (Dialog) this.target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
