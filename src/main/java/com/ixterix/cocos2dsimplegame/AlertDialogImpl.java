package com.ixterix.cocos2dsimplegame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a dialog with one button; the button closes the dialog and the activity that showed it.
 */
public class AlertDialogImpl
{
	public static void showAlertDialog(final Activity activity, String title, String message,
			String buttonText, int iconId)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setIcon(iconId);
		builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				activity.finish();
			}
		});
		builder.show();
	}
}
