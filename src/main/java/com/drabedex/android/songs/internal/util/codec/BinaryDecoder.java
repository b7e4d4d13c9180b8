package com.drabedex.android.songs.internal.util.codec;

/**
 * PackageName : com.drabedex.android.songs.internal.util.codec
 * ClassName ：BinaryDecoder
 */

public interface BinaryDecoder extends Decoder {
    /**
     * <p>Decodes a byte array and returns the results as a byte array.</p>
     * @param pArray A byte array which has been encoded with the
     * appropriate encoder
     * @return A byte array that contains decoded content
     * @throws DecoderException A decoder exception is thrown
     * if a Decoder encounters a failure condition during
     * the decode process.
     */
    byte[] decode(byte[] pArray) throws DecoderException;
}
