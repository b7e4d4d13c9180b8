/*
 * start clears buffer and writes the message, then each error appends its text and pChar cast to a
 * char, so 65 appends 'A'. end does nothing here.
 */
package com.drabedex.android.songs.internal.util.json;

/**
 * PackageName : com.drabedex.android.songs.internal.util.json
 * ClassName ：BufferErrorListener
 * Keeps the report in buffer; subclasses say where it goes in end().
 */
public class BufferErrorListener implements JSONErrorListener {

	protected StringBuffer buffer = new StringBuffer();

	@Override
	public void start(String pMessage) {
		buffer.setLength(0);
		buffer.append(pMessage);
	}

	@Override
	public void error(String pText, int pChar) {
		buffer.append(pText).append((char) pChar);
	}

	@Override
	public void end() {
	}
}
