/*
 * A layer with no content of its own; scene() returns a new scene holding one fresh instance.
 */
package com.ixterix.cocos2dsimplegame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class singlePlayer extends CCLayer 
{
	public static CCScene scene()
	{	
		CCScene scene = CCScene.node();
		
        CCLayer layer = new singlePlayer();
        scene.addChild(layer);
        
        return scene;
        
    }
	protected singlePlayer()
	{
	}
}
