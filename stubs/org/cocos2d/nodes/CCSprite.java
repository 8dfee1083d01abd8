/*
 * Stand-in for cocos2d-android's CCSprite: a node that would show the image it is named after.
 * Nothing is loaded or drawn.
 */
package org.cocos2d.nodes;

public class CCSprite extends CCNode
{
	public CCSprite(String imageName)
	{
	}

	public static CCSprite sprite(String imageName)
	{
		return new CCSprite(imageName);
	}
}
