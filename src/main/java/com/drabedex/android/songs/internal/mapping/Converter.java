/*
 * Turns a raw response string into an instance of the requested ObjectResponse subtype, reporting
 * failure as ApiException.
 */
package com.drabedex.android.songs.internal.mapping;

import com.drabedex.android.songs.client.ApiException;
import com.drabedex.android.songs.client.ObjectResponse;

/**
 * PackageName : com.drabedex.android.songs.internal.mapping
 * ClassName ：Converter
 */

public interface Converter {
    public <T extends ObjectResponse> T toResponse(String raw, Class<T> clazz) throws ApiException;
}
