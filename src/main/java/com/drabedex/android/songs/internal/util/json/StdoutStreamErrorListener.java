/*
 * When a report ends, prints the text collected in the inherited buffer to standard output, with
 * no trailing newline.
 */
package com.drabedex.android.songs.internal.util.json;

/**
 * PackageName : com.drabedex.android.songs.internal.util.json
 * ClassName ：StdoutStreamErrorListener
 */

public class StdoutStreamErrorListener extends BufferErrorListener {
    @Override
    public void end() {
        System.out.print(buffer.toString());
    }
}
