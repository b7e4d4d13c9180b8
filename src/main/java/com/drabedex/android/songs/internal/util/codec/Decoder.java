package com.drabedex.android.songs.internal.util.codec;

/**
 * PackageName : com.drabedex.android.songs.internal.util.codec
 * ClassName ：Decoder
 */

public interface Decoder {
    /**
     * <p>Decodes an "encoded" Object and returns a "decoded"
     * Object. Note that the implementation of this interface
     * will try to cast the Object parameter to the specific type.</P>
     *
     * @param pObject
     *            the object to decode
     * @return a 'decoded" object
     * @throws DecoderException
     *             a decoder exception can be thrown for any number of reasons.
     *             Some good candidates are that the parameter passed to this
     *             method is null, a param cannot be cast to the appropriate
     *             type for a specific encoder.
     */

    Object decode(Object pObject) throws DecoderException;
}
