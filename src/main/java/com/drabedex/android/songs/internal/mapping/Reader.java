/*
 * Contract for pulling typed values out of a parsed API node: one object per target type, a list
 * for a target list type, a primitive value, and a yes/no check on a value.
 */
package com.drabedex.android.songs.internal.mapping;

import com.drabedex.android.songs.client.ApiException;

import java.util.List;

/**
 * PackageName : com.drabedex.android.songs.internal.mapping
 * ClassName ：Reader
 */

public interface Reader {
    public Object getObject(Object apiNodeValue, Class<?> targetType) throws ApiException;

    public List<?> getListObjects(Object apiNode, Object api, Class<?> targetListType) throws ApiException;

    public boolean hasReturnField(Object value);

    public Object getPrimitiveObject(Object apiNode);
}
