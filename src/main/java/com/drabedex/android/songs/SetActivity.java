/*
 * Declares an activity that adds nothing to AbsCommonActivity's behaviour.
 */
package com.drabedex.android.songs;

public class SetActivity  extends AbsCommonActivity {
	
}
