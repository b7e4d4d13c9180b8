package com.drabedex.android.songs.client;

import com.drabedex.android.songs.entity.AbsEntity;

/**
 * Base of every response that JsonAndroidConverter reads from the server.
 */
public abstract class ObjectResponse extends AbsEntity {
}
