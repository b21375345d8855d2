/*
 * Shows a DialogFragment under a tag after removing, in the same transaction, any fragment that
 * already holds that tag, so repeated calls leave one instance; exceptions from show are logged
 * and swallowed.
 */
package com.alratia.robot.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtil {

	public static void showDialogFragment(FragmentManager fm, DialogFragment dialog, String klass){
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fmt = fm.findFragmentByTag(klass);
		if(null!= fmt){
			ft.remove(fmt);
		}
		try {
			dialog.show(ft, klass);
		} catch (Exception e) {
			Debug.e(e.toString());
			e.printStackTrace();
		}
	}
	
	
}
