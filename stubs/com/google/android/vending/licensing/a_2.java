// Stand-in for the licence library's obfuscator; the refusing checker stores nothing to hide.
package com.google.android.vending.licensing;

public class a_2 {
    public a_2(byte[] salt, String packageName, String deviceId) {
    }
}
