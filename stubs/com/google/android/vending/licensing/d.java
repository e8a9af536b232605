// Stand-in for the licence library's checker. No licence server can be reached, so every check is
// refused: after the caller returns, the callback hears "don't allow" (code 1, not licensed), or,
// when a test has set applicationError, that error.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
    /** When not 0, checks end in this application error instead of a refusal. */
    public static int applicationError = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public d(Context context, l policy, String publicKey) {
    }

    /** Checks access; the answer comes through the callback. */
    public void a(final e callback) {
        final int error = applicationError;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) callback.c(error); else callback.b(1);
            }
        });
    }

    /** Drops answers not yet given. */
    public void a() {
        handler.removeCallbacksAndMessages(null);
    }
}
