/*
 * Converts stored strings to and from Base64 with Android's default flags; decode passes the
 * literal "0" through without decoding it.
 */
package com.velrinor.recycled.datautils;

import android.util.Base64;

public class ProcessData {
    private static String password = "PASSWORD_PLACEHOLDER";

    /*Base64编码
     */
    public static String encode(String code) {
        // Base64.DEFAULT wraps long output and ends it with a newline, so stored strings carry
        // line breaks.
        byte[] encoded = Base64.encode(code.getBytes(), Base64.DEFAULT);
        return new String(encoded);
    }

    /*Base64解码
     */
    public static String decode(String code) {
        String decoded;
        if (code.equals("0")) {
            decoded = "0";
        } else {
            byte[] bytes = Base64.decode(code.getBytes(), Base64.DEFAULT);
            decoded = new String(bytes);
        }
        return decoded;

    }
}
