/*
 * Holds what a number label built from digit sprites needs: ten digit frames cut from one sprite
 * sheet per font size, the sprites a caller has added, and a position. The constructor loads the
 * frames through getSprite. Callers place sprites with addObject, then show, hide, stop or animate
 * them all together. getXValue gives digit widths for the same font sizes getSprite knows; only
 * sizes 20, 40 and 60 have sizes, so any other size gives zero-sized frames and a width of 0.
 */
package com.ixterix.cocos2dsimplegame;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class PKLabel
{	
	int fontSize =20;
	int currentNumber = 0;
	protected  CCLayer		label			= null;
	
	CGPoint position;
	protected ArrayList<CCSpriteFrame>	_digitFrames;
	protected ArrayList<CCSprite>	_addedSprites;

	public PKLabel(int size,CGPoint pos)
	{
		position = pos;
		
	    fontSize = size;
	    
	    _digitFrames  = new ArrayList<CCSpriteFrame>();
	    
	    // Frames are stored so that _digitFrames.get(d) is the frame for digit d.
	    for (int i =0;i<10;i++)
		{
	    	CCSpriteFrame frame = getSprite(i);
			_digitFrames .add(frame);
		}
	    
	    _addedSprites  = new ArrayList<CCSprite>();
	    
	    currentNumber = 0;
	}
	
	public ArrayList<CCSpriteFrame> getList()
	{
		return _digitFrames;
	}
	
	public ArrayList<CCSprite> getAddedList()
	{
		return _addedSprites;
	}
	
	public void addObject(CCSprite target)
	{
		_addedSprites.add(target);
	}
	
	public void removeAllObject()
	{
		// Only empties the tracked list; it does not take the sprites off whatever node they were
		// added to.
		_addedSprites.removeAll(_addedSprites);
	}
	
	public void removeList()
	{
		_digitFrames.removeAll(_digitFrames);
	}
	
	public void setPosition(CGPoint pos)
	{
		position = pos;
	}
	
	/**
	 * Acts only on sprites passed to addObject; the stored position and digit frames are
	 * untouched.
	 */
	public void setVisible(boolean vis)
	{
		for(CCNode child : _addedSprites)
		{
		      child.setVisible(vis);
		}
	}
	
	public void stopAllActions()
	{
		for(CCNode child : _addedSprites)		      
		      child.stopAllActions();
	}
	
	public void runAction(CCAction action)
	{
		// An action runs on one target, so each sprite runs its own copy.
		for(CCNode child : _addedSprites)
		{
			child.runAction(action.copy());
		}		
	}
	
	public CGPoint getPosition()
	{
		return position;
	}

	/**
	 * Digit width for this font size, matching the frame widths in getSprite; at size 60, digit 1
	 * is 28 wide and every other digit 37, while sizes 20 and 40 use one width for all digits.
	 */
	public float getXValue(long index)
	{
		if(fontSize == 20)
		{
			if(index == 1)
				return 11.0f;
				
			return 11.0f;
		}
		else if (fontSize == 60)
		{
			if(index == 1)
				return 28.0f;
			
			return 37.0f;	
		}
		else if (fontSize == 40)
		{
			if(index == 1)
				return 25.0f;
			
			return 25.0f;	
		}
		
		return 0.0f;
	}

	// Digit "1" has its own frame size; the other digits share x2/y2 in the second row
	public CCSpriteFrame getSprite(long i)
	{
		int x = 0;
		int y = 0;
		int x2=0;
		int y2=0;
		
		if(fontSize == 20)
		{
			x =11;
			y = 13;
			x2 = 11;y2 = 13;
		}
		else if (fontSize == 60)
		{
			x = 28;
			y = 46;
			x2 = 37;y2 = 46;
		}
		else if (fontSize == 40)
		{
			x = 25;
			y = 31;
			x2 = 25;y2 = 31;
		}
		
		// The sheet is picked by size, so size 40 loads "40_sprite.png"; the shared cache hands
		// back the same texture on repeated calls, so the ten constructor calls share one texture.
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(fontSize+"_sprite.png");
		
		CCSpriteFrame frame;
		if(i== 1)
		{
			frame = CCSpriteFrame.frame(texture, CGRect.make(0,0,x, y), CGPoint.ccp(0, 0));
		}
		else if(i ==0)
		{
			frame = CCSpriteFrame.frame(texture, CGRect.make(0,y2,x2, y2), CGPoint.ccp(0, 0));
		}
		else
		{
			// Example at size 40: digit 5 starts at x=(5-1)*25=100, y=31, with a 25x31 rectangle.
			// Digit 2 lands at x=25 and digit 0 at x=0, so the row holds 0, 2, 3, ... 9 in that
			// order.
			frame = CCSpriteFrame.frame(texture, CGRect.make((i-1)*x2 ,y2,x2, y2), CGPoint.ccp(0, 0));
		}
		
		return frame;
	}
	
    /**
     * Scales a point laid out for a 600x1024 design screen to the real display; on a 480x800
     * display, (300,512) becomes (240,400).
     */
    public CGPoint getPositionObject(CGPoint pos)
    {
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        float ratioW = winSize.width/600;
        float ratioH = winSize.height/1024;
    	return CGPoint.ccp(pos.x*ratioW, pos.y*ratioH);
    }
  
}
