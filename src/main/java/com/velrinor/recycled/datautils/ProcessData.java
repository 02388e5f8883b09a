package com.velrinor.recycled.datautils;

import android.util.Base64;

public class ProcessData {
    private static String password = "PASSWORD_PLACEHOLDER";

    /*Base64编码
     */
    public static String encrypt(String code) {
        // Base64.DEFAULT adds a line break, which becomes part of the stored key.
        byte[] decode = Base64.encode(code.getBytes(), Base64.DEFAULT);
        String encrypt = new String(decode);
        return encrypt;
    }

    /*Base64解码
     */
    public static String decode(String code) {
        String decrypte;
        // The exact string "0" passes through without decoding.
        if (code.equals("0")) {
            decrypte = "0";
        } else {
            byte[] decode = Base64.decode(code.getBytes(), Base64.DEFAULT);
            decrypte = new String(decode);
        }
        return decrypte;

    }
}
