/*
 * Stand-in for cocos2d-android's CCSpriteFrame: a rectangle of a texture, kept as given. The
 * offset is not kept: the stand-in engine draws nothing.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame
{
	private final CCTexture2D texture;
	private final CGRect rect;

	private CCSpriteFrame(CCTexture2D texture, CGRect rect, CGPoint offset)
	{
		this.texture = texture;
		this.rect = rect;
	}

	public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset)
	{
		return new CCSpriteFrame(texture, rect, offset);
	}

	public CCTexture2D getTexture()
	{
		return texture;
	}

	public CGRect getRect()
	{
		return rect;
	}
}
