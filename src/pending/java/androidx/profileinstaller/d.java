/*
 * Runs one of three calls on a thread, each taking the stored Context. Actions 0 and 1 pick the
 * two ProfileInstallerInitializer calls, and any other value runs CallManage.checkCallStatic.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.selvavo.app.ui.call.compat.CallManage;

public final class d implements Runnable {
    public final Context b;
    // selects which task run() performs
    public final int a;

    public d(Context context, int action) {
        this.a = action;
        this.b = context;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ProfileInstallerInitializer.b(this.b);
                return;
            case 1:
                ProfileInstallerInitializer.a(this.b);
                return;
            default:
                CallManage.checkCallStatic(this.b);
                break;
        }
    }
}
