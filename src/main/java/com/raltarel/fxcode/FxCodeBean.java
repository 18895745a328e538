/*
 * Holds one byte array as given; getMessage returns that same array without copying.
 */
package com.raltarel.fxcode;

/**
 * 编解码结果：由本地库 FcodeEnc/FcodeDec 创建并返回
 */
public class FxCodeBean {
    private final byte[] message;

    public FxCodeBean(byte[] message) {
        this.message = message;
    }

    public byte[] getMessage() {
        return message;
    }
}
