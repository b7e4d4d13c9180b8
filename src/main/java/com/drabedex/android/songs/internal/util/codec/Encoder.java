package com.drabedex.android.songs.internal.util.codec;

/**
 * PackageName : com.drabedex.android.songs.internal.util.codec
 * ClassName ：Encoder
 */

public interface Encoder {
    /**
     * <p>
     * Encodes "an" Object and returns "an" Object. Note that the implementation
     * of this interface will try to cast the Object parameter to the specific
     * type.
     * </P>
     *
     * @param pObject
     *            the object to encode
     * @return and 'encoded" Object
     * @throws EncoderException
     *             an encoder exception can be thrown for any number of reasons.
     *             Some good candidates are that the parameter passed to this
     *             method cannot be cast to the appropriate type for a specific
     *             encoder.
     */

    Object encode(Object pObject) throws EncoderException;
}
