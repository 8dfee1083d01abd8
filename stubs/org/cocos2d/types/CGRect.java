/*
 * Stand-in for cocos2d-android's CGRect: an origin and a size.
 */
package org.cocos2d.types;

public class CGRect
{
	public CGPoint origin;
	public CGSize size;

	private CGRect(float x, float y, float width, float height)
	{
		origin = CGPoint.ccp(x, y);
		size = CGSize.make(width, height);
	}

	public static CGRect make(float x, float y, float width, float height)
	{
		return new CGRect(x, y, width, height);
	}
}
