/*
 * Stand-in for cocos2d-android's CCSprite: a node showing one texture, taken from the texture
 * cache by image name. Nothing is drawn.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode
{
	private final CCTexture2D texture;

	public CCSprite(String imageName)
	{
		texture = CCTextureCache.sharedTextureCache().addImage(imageName);
	}

	public static CCSprite sprite(String imageName)
	{
		return new CCSprite(imageName);
	}
}
