/*
 * Stand-in for cocos2d-android's CCNode: a node that keeps its children by tag, its visibility
 * and the actions it runs. Nothing is drawn.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;

public class CCNode
{
	private static final int kCCNodeTagInvalid = -1;

	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private boolean visible = true;
	private int tag = kCCNodeTagInvalid;

	public void addChild(CCNode node)
	{
		addChild(node, 0, kCCNodeTagInvalid);
	}

	public void addChild(CCNode node, int z, int tag)
	{
		// The z value is ignored and no parent is set, unlike cocos2d, which orders children by z
		// and sets their parent.
		node.tag = tag;
		children.add(node);
	}

	public CCNode getChild(int tag)
	{
		for (CCNode child : children)
		{
			if (child.tag == tag)
				return child;
		}
		return null;
	}

	public List<CCNode> getChildren()
	{
		return children;
	}

	public void setVisible(boolean vis)
	{
		visible = vis;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public CCAction runAction(CCAction action)
	{
		action.startWithTarget(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions()
	{
		actions.clear();
	}

	public int numberOfRunningActions()
	{
		return actions.size();
	}
}
