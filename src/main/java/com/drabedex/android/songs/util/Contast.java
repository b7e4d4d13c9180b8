package com.drabedex.android.songs.util;

import com.drabedex.android.songs.domain.SongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between the tasks and the screens.
 */
public class Contast {
	// 最近一次取到的歌单
	public static List<SongEntity> songList = new ArrayList<SongEntity>();
	// 有歌曲正在下载
	public static boolean isDownLoadStatu = false;
}
