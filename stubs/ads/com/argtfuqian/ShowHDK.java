// Stand-in for the ad SDK, which can't be had here: it takes the app's calls and shows no ads.
package com.argtfuqian;

import android.content.Context;

public class ShowHDK {

	public static void InitAd(Context context) {
	}

	public static void ShowPOP(Context context) {
	}

	public static void Show(Context context) {
	}
}
