/*
 * Activity that, once created, passes a title, a message that the lite game only plays up to the
 * fifth level, a button label and the star icon to AlertDialogImpl.showAlertDialog.
 */
package com.ixterix.cocos2dsimplegame;

import android.app.Activity;
import android.os.Bundle;

import com.fenvero.TempleRuinLite.R;

public class AlertShowAck extends Activity
{
  
	 @Override
	 protected void onCreate(Bundle icicle) 
	 {
		super.onCreate(icicle);
		AlertDialogImpl.showAlertDialog(this, "Temple Ruin Lite",
				"Temple Ruin Lite can only play up to the 5th level. Get the Full Version if you want to play more!",
				"Sure",R.drawable.popstaricon);
	 }
	 
	
}
