/*
 * Converts a hex string to bytes and passes them to the native FxCodeDec routine from the FcodeDec
 * library. The returned message bytes become a String with one char per byte. Input with an odd
 * number of hex digits, or more than 256 bytes, throws an Exception("Size Error").
 */
package com.raltarel.fcodedec;

import com.raltarel.fxcode.FxCodeBean;

import java.nio.charset.Charset;

/**
 * 解码库
 */
public class FcodeDec {
    public final static int plaintextAllowed = 0x01;

    static {
        // Runs when the class is first used, so the native method is bound before decCode can call
        // it.
        System.loadLibrary("FcodeDec");
    }

    /**
     * 解码
     */
    public static String decCode(String decString) throws Exception
    {
        if(decString.length()%2!=0){
            throw new Exception("Size Error");
        }
        byte[] decData = hexStringToByteArray(decString);
        String result = "";
        // Two hex digits make one byte: "0a1b" gives nByte 2, while 514 digits give 257 bytes and
        // are rejected.
        int nByte = decString.length() / 2;
        if (nByte <=  256 )
        {
            FxCodeBean fxbean = FxCodeDec(decData, nByte, plaintextAllowed);
            // ISO-8859-1 maps each byte value 0–255 to the char with the same code, so every byte
            // survives into the String unchanged.
            result = new String(fxbean.getMessage(), Charset.forName("ISO-8859-1"));
        }
        else
        {
            throw new Exception("Size Error");
        }
        return result;
    }

    public static native FxCodeBean FxCodeDec(byte[] data, int dataLen, int plainTextAll);

    private  static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];

        for(int i = 0; i < len; i += 2) {
            // Each pair of hex digits becomes one byte, high digit first: "3F" gives (3 << 4) + 15
            // = 63.
            data[i / 2] = (byte)((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }

        return data;
    }

    /**
     * 字节数组转16进制字符串
     */
    private static String byteArrayToString(byte[] b)
    {
        String str = "";
        try {

            for (int n = 0; n < b.length; n++) {

                int j = (int) b[n];
                if (j < 0) {
                    j = b[n] & 0xff;
                }
                if (j < 16)
                    str += "0" + Integer.toHexString(j);
                else
                    str += Integer.toHexString(j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
