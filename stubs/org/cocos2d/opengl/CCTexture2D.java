/*
 * Stand-in for cocos2d-android's CCTexture2D: the texture of one image. No image is loaded.
 */
package org.cocos2d.opengl;

public class CCTexture2D
{
}
