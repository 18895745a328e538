/*
 * Encodes a string through the native FxCodeEnc routine from the FcodeEnc library. Each call
 * passes a fixed device ID and four fixed type codes, and the resulting bytes come back as a
 * lowercase hex string. Input longer than 247 chars throws an Exception("Size Error").
 */
package com.raltarel.fcodeenc;

import com.raltarel.fxcode.FxCodeBean;

/**
 * 编码器
 */
public class FcodeEnc {
    public static final int metaType = 0x02;
    public static final int crytype = 0x00;
    public static final int ercotype = 0x01;
    public static final int packtype = 0x00;
    public static final String DEVID = "YOUR_DEV_ID";

    static {
        // Loaded when the class is first used, so FxCodeEnc is bound before encCode calls it.
        System.loadLibrary("FcodeEnc");
    }

    /**
     * 编码
     * @param encString 输入要编码的字符串
     */
    public static String encCode(String encString) throws Exception
    {
        // Counts UTF-16 chars, not encoded bytes, and this count is passed to the native routine
        // as nByte.
        int nByte =encString.length();
        String result = "";
        if (nByte <=  247 )
        {
            FxCodeBean fxbean = FxCodeEnc(DEVID, encString, nByte, metaType, crytype, ercotype, packtype);
            result = byteArrayToString(fxbean.getMessage());
        }
        else
        {
            throw new Exception("Size Error");
        }
        return result;
    }
    public static native FxCodeBean FxCodeEnc(String devId, String plaint, int nByte, int metaType, int crytype, int ercotype, int Packtype);

    /**
     * 字节数组转16进制字符串
     */
    private static String byteArrayToString(byte[] b)
    {
        String str = "";
        try {

            for (int n = 0; n < b.length; n++) {

                // Java bytes are signed, so masking with 0xff turns -1 into 255. Values under 16
                // get a leading zero so each byte always yields two digits: 10 gives "0a" and -1
                // gives "ff".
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
