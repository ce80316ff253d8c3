// Stand-in for the ads SDK's object wrapper interface and its binder-to-interface helper.
package c.g.b.b.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    final class a_3 {
        /** Wraps binder, or returns null when there is none. */
        public static a_2 L0(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
