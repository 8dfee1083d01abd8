/*
 * Unit checks for the PKLabel digit label and the singlePlayer scene, run against the stub cocos2d
 * engine. PKLabel is checked for the texture rectangles it cuts per digit at sizes 20, 40 and 60.
 * It is also checked for how visibility and actions pass to its added sprites, and for how it maps
 * a 600 by 1024 layout point onto the display.
 */
package com.ixterix.cocos2dsimplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;

import com.fenvero.TempleRuinLite.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CocosHelpersTest extends AppTest
{
	/**
	 * Compares with zero tolerance, so frame positions and sizes must come out as exact whole
	 * numbers.
	 */
	private static void assertRect(float x, float y, float width, float height, CGRect rect)
	{
		assertEquals(x, rect.origin.x, 0f);
		assertEquals(y, rect.origin.y, 0f);
		assertEquals(width, rect.size.width, 0f);
		assertEquals(height, rect.size.height, 0f);
	}

	@Test
	public void labelCutsDigitFramesAndStepsForItsFontSize()
	{
		PKLabel label = new PKLabel(60, CGPoint.ccp(0, 0));
		// At size 60, digit 1 is a 28-wide frame on the top row, and digits 0 and 5 are 37 by 46
		// frames on the row below. For the digits from 2 checked here, x is (digit − 1) × width,
		// so 5 starts at 4 × 37 = 148, and at size 40 digit 3 starts at 2 × 25 = 50.
		assertRect(0, 0, 28, 46, label.getList().get(1).getRect());
		assertRect(0, 46, 37, 46, label.getList().get(0).getRect());
		assertRect(148, 46, 37, 46, label.getList().get(5).getRect());
		assertSame(CCTextureCache.sharedTextureCache().addImage("60_sprite.png"), label.getList().get(5).getTexture());
		assertEquals(28f, label.getXValue(1), 0f);
		assertEquals(37f, label.getXValue(5), 0f);
		assertRect(11, 13, 11, 13, new PKLabel(20, CGPoint.ccp(0, 0)).getList().get(2).getRect());
		assertRect(50, 31, 25, 31, new PKLabel(40, CGPoint.ccp(0, 0)).getList().get(3).getRect());
	}

	@Test
	public void labelShowsHidesAndRunsActionsOnItsAddedSprites()
	{
		PKLabel label = new PKLabel(20, CGPoint.ccp(0, 0));
		CCSprite digit = CCSprite.sprite("20_sprite.png");
		label.addObject(digit);
		label.setVisible(false);
		assertFalse(digit.getVisible());
		CCSprite second = CCSprite.sprite("20_sprite.png");
		label.addObject(second);
		List<CCAction> copies = new ArrayList<CCAction>();
		// Records each copy so the test can see which sprite it was started on: the label runs a
		// separate copy on every added sprite, not the action passed in.
		label.runAction(new CCAction() {
			@Override
			public CCAction copy()
			{
				copies.add(super.copy());
				return copies.get(copies.size() - 1);
			}
		});
		assertEquals(1, digit.numberOfRunningActions());
		assertSame(digit, copies.get(0).getTarget());
		assertSame(second, copies.get(1).getTarget());
		label.stopAllActions();
		assertEquals(0, digit.numberOfRunningActions());
		label.removeAllObject();
		assertTrue(label.getAddedList().isEmpty());
	}

	@Test
	public void labelScalesAPositionFrom600By1024ToTheDisplay()
	{
		CCDirector.sharedDirector().attachInView(new View(RuntimeEnvironment.getApplication()));
		DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		// 300, 512 is the centre of a 600 by 1024 layout, so it must land at half the display
		// width and height.
		CGPoint scaled = new PKLabel(20, CGPoint.ccp(0, 0)).getPositionObject(CGPoint.ccp(300, 512));
		assertEquals(display.widthPixels / 2f, scaled.x, 0.01f);
		assertEquals(display.heightPixels / 2f, scaled.y, 0.01f);
	}

	@Test
	public void singlePlayerSceneHoldsOneEmptyLayer()
	{
		CCScene scene = singlePlayer.scene();
		assertEquals(1, scene.getChildren().size());
		assertTrue(scene.getChildren().get(0) instanceof singlePlayer);
		assertTrue(scene.getChildren().get(0).getChildren().isEmpty());
	}
}
