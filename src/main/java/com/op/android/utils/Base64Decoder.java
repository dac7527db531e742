package com.op.android.utils;

/**
 * Base64 decoding
 */
class Base64Decoder {
    private Base64Decoder() {
    }

    /**
     * base64 decoding
     *
     * @param in    data for decoding
     * @param flags decoding type flag
     * @return decoded byte array
     */
    public static byte[] decode(String in, int flags) {
        // Characters become bytes through the platform default charset.
        return decode(in.getBytes(), flags);
    }

    /**
     * base64 decoding
     *
     * @param in    data for decoding
     * @param flags decoding type flag
     * @return decoded byte array
     */

    public static byte[] decode(byte[] in, int flags) {
        return decode(in, 0, in.length, flags);
    }

    /**
     * base64 decoding
     *
     * @param input  data for decoding
     * @param offset position where to start decoding
     * @param len    length of data to be decoded
     * @param flags  decoding type flag
     * @return decoded byte array
     */

    public static byte[] decode(byte[] input, int offset, int len, int flags) {

        // Allocate space for the most data the input could represent.
        // (It could contain less if it contains whitespace, etc.;
        // in that case, afterwards decoder.outputLength will be less than
        // decoder.output.length.)
        StreamDecoder decoder = new StreamDecoder(flags, new byte[len * 3 / 4]);

        // The last argument marks the end of input. A false result means the input is malformed,
        // and decodeBase64 catches that as IllegalArgumentException.
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        byte[] output;
        // The buffer holds len * 3 / 4 bytes, so it is only exact without padding or whitespace.
        // Four characters with two padding characters get a 3-byte buffer but give 1 byte, so the
        // output is trimmed by a copy.
        if (decoder.outputLength == decoder.output.length) {
            output = decoder.output;
        } else {
            output = new byte[decoder.outputLength];
            System.arraycopy(decoder.output, 0, output, 0, decoder.outputLength);
        }

        return output;
    }

}
