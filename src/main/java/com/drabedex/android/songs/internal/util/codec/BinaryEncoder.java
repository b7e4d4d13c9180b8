package com.drabedex.android.songs.internal.util.codec;

/**
 * PackageName : com.drabedex.android.songs.internal.util.codec
 * ClassName ：BinaryEncoder
 */

public interface BinaryEncoder extends Encoder {

    /**
     * <p>Encodes a byte array and return the encoded data
     *  as a byte array.</p>
     * @param pArray Data to be encoded
     * @return A byte array containing the encoded data
     * @throws EncoderException thrown if the Encoder
     *  encounters a failure condition during the encoding process.
     */
    byte[] encode(byte[] pArray) throws EncoderException;
}
