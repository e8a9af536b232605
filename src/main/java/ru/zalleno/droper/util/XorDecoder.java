package ru.zalleno.droper.util;

import android.util.Base64;

public class XorDecoder {

    // Base64-decodes the input and XORs it with the repeating key
    public static String decode(String encodedString, char[] key){

        // The decoded bytes become chars through the platform default charset before the XOR.
        char[] encodedChars = new String(Base64.decode(encodedString, Base64.DEFAULT)).toCharArray();

        return xor(encodedChars, key);
    }

    /**
     * The key repeats: with a 3-char key, input index 4 uses key[1]. An empty key divides by zero
     * on any non-empty input.
     */
    private static String xor(char[] input, char[] key) {
        int al = input.length;
        int kl = key.length;
        char[] output = new char[al];

        for (int i = 0; i < al; i++) {
            output[i] = (char) (input[i] ^ key[i % kl]);
        }
        return new String(output);
    }
}
