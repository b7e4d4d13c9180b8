package com.drabedex.android.songs.internal.util.codec;

/**
 * PackageName : com.drabedex.android.songs.internal.util.codec
 * ClassName ：EncoderException
 */

public class EncoderException extends Exception {

    /**
     * The serial version id
     */
    private static final long serialVersionUID = 639276068312354225L;

    /**
     * Constructor
     *
     * @param pMessage
     *            a message.
     */
    public EncoderException(String pMessage) {
        // Only a message is carried; no underlying cause is attached.
        super(pMessage);
    }
}
