/*
 * Opens the AlertShowAck activity under Robolectric and checks the notice it shows. The dialog
 * must be titled Temple Ruin Lite, mention the 5th-level limit, and carry the popstaricon icon and
 * a Sure button. Pressing Sure must close the dialog and finish the activity.
 */
package com.ixterix.cocos2dsimplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fenvero.TempleRuinLite.AppTest;
import com.fenvero.TempleRuinLite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AlertShowAckTest extends AppTest
{
	@Test
	public void showsTheLiteNoticeAndSureClosesIt()
	{
		AlertShowAck notice = open(AlertShowAck.class, new Intent());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		ShadowAlertDialog shown = shadowOf(dialog);
		assertEquals("Temple Ruin Lite", shown.getTitle().toString());
		assertTrue(shown.getMessage().toString().contains("up to the 5th level"));
		assertEquals(R.drawable.popstaricon, shown.getIconId());
		assertEquals("Sure", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An AlertDialog button dismisses the dialog through a posted message, so the main looper
		// must run before the dialog can be seen closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(notice.isFinishing());
	}
}
