package com.drabedex.android.songs.entity;

/**
 * PackageName : com.drabedex.android.songs.entity
 * ClassName ：AbsEntity
 */

public abstract class AbsEntity {
}
