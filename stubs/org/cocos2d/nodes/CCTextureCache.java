/*
 * Stand-in for cocos2d-android's CCTextureCache: one texture per image name. No image is loaded.
 */
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache
{
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache()
	{
		return shared;
	}

	public synchronized CCTexture2D addImage(String path)
	{
		CCTexture2D texture = textures.get(path);
		if (texture == null)
		{
			texture = new CCTexture2D();
			textures.put(path, texture);
		}
		return texture;
	}
}
