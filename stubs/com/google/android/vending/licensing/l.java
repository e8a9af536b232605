// Stand-in for the licence library's caching policy; the refusing checker has nothing to cache.
package com.google.android.vending.licensing;

import android.content.Context;

public class l {
    public l(Context context, a_2 obfuscator) {
    }
}
