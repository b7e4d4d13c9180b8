/*
 * Shows a settings screen whose preference entries are built from the set_preference XML resource
 * when the activity is created.
 */
package com.drabedex.android.songs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SetPreference extends PreferenceActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.set_preference);
	}

}
