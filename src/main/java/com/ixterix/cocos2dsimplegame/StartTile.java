/*
 * A sprite tile that also carries a visited flag and an image name, both plain fields set and read
 * by callers; the static sprite factory returns an ordinary CCSprite, not a StartTile.
 */
package com.ixterix.cocos2dsimplegame;

import java.io.Serializable;

import org.cocos2d.nodes.CCSprite;

public class StartTile extends CCSprite implements Serializable
{
	private static final long serialVersionUID = 1L;
	private boolean isVisited  = false;
	private String imageName ="";
	
	public StartTile(String img) 
	{
		super(img);
	}

	public static CCSprite sprite(String img) 
	{
		return CCSprite.sprite(img);
	}
	
	public boolean 	getVisited()
	{
		return isVisited;
	}
	
	public 	void	setVisited(boolean visitedValue)
	{
		isVisited = visitedValue;
	}
	
	public void		setTitleImage(String img)
	{
		imageName =img;
	}
	
	public String	getTitleImage()
	{
		return imageName;
	}
}
