package com.op.android.utils;

/**
 * Base64 decoder that is fed the input through process, in one or more pieces; the decoded bytes
 * go to output and are counted in outputLength.
 */
class StreamDecoder extends Base64Coder {

    /**
     * flag for the URL and file name safe alphabet ('-' and '_' instead of '+' and '/')
     */
    static final int URL_SAFE = 8;

    private final boolean urlSafe;

    /**
     * bits of the characters read since the last complete group of four
     */
    private int bits;

    /**
     * number of those characters (0 to 3)
     */
    private int count;

    /**
     * number of '=' read; only padding and whitespace may follow the first one
     */
    private int padding;

    /**
     * @param flags  decoding type flag
     * @param output buffer large enough for the decoded data
     */
    StreamDecoder(int flags, byte[] output) {
        this.output = output;
        this.urlSafe = (flags & URL_SAFE) != 0;
    }

    /**
     * value of a base64 character, or -1 for a character outside the alphabet
     */
    private int valueOf(int c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == (urlSafe ? '-' : '+')) return 62;
        if (c == (urlSafe ? '_' : '/')) return 63;
        return -1;
    }

    /**
     * Decodes len bytes of input from offset. Whitespace is skipped.
     *
     * @param finish true with the last piece of input, which then writes the last partial group
     * @return false when the input is not valid base64
     */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        for (int i = offset; i < offset + len; i++) {
            int c = input[i] & 0xff;
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                continue;
            }
            if (c == '=') {
                // padding stands only for the third and fourth character of a group
                if (count < 2 || count + padding >= 4) {
                    return false;
                }
                padding++;
                continue;
            }
            int value = valueOf(c);
            if (value < 0 || padding > 0) {
                return false;
            }
            bits = (bits << 6) | value;
            if (++count == 4) {
                output[outputLength++] = (byte) (bits >> 16);
                output[outputLength++] = (byte) (bits >> 8);
                output[outputLength++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        if (!finish) {
            return true;
        }
        // Two characters of a last group give one byte and three give two; one alone is invalid.
        if (count == 1) {
            return false;
        } else if (count == 2) {
            output[outputLength++] = (byte) (bits >> 4);
        } else if (count == 3) {
            output[outputLength++] = (byte) (bits >> 10);
            output[outputLength++] = (byte) (bits >> 2);
        }
        return true;
    }
}
