/*
 * Stand-in for cocos2d-android's CCAction: an action a node is told to run. The stand-in engine
 * animates nothing, so an action only records the node it was started on.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCAction
{
	private CCNode target;

	/** A new action of the same kind, not yet started on any node. */
	public CCAction copy()
	{
		return new CCAction();
	}

	public void startWithTarget(CCNode aTarget)
	{
		target = aTarget;
	}

	public CCNode getTarget()
	{
		return target;
	}
}
