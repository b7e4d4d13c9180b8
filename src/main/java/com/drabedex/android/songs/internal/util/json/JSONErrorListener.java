package com.drabedex.android.songs.internal.util.json;

/**
 * PackageName : com.drabedex.android.songs.internal.util.json
 * ClassName ：JSONErrorListener
 */

public interface JSONErrorListener {

    /**
     * <p>Starts a new error report and sets the message of the
     * reporter to the specified message.</p>
     *
     * @param pMessage the message that starts the report. The subsequent
     * addition of any text will be appended
     */
    public void start(String pMessage);

    /**
     * <p>Adds text to the report sheet.
     * </p>
     *
     * @param pText the text to append
     * @param pChar the character that triggered the error
     */
    public void error(String pText, int pChar);

    /**
     * <p>Ends the report that was filled out through the previous functions.</p>
     */
    public void end();

}
