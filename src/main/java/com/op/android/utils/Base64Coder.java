package com.op.android.utils;

/**
 * coder template
 */
abstract class Base64Coder {

    /**
     * output byte array
     */
    public byte[] output;

    /**
     * output length
     */
    public int outputLength;

}
