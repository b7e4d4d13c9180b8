package com.drabedex.android.songs.internal.util.codec;

/**
 * PackageName : com.drabedex.android.songs.internal.util.codec
 * ClassName ：DecoderException
 */

public class DecoderException extends Exception {

    /**
     * The serial version id
     */
    private static final long serialVersionUID = -8524444543640582985L;

    /**
     * Constructor which takes a message
     *
     * @param pMessage
     *            a message.
     */
    public DecoderException(String pMessage) {
        // Only a message is carried; no underlying cause is attached.
        super(pMessage);
    }
}
