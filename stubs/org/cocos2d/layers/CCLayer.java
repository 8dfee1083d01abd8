/*
 * Stand-in for cocos2d-android's CCLayer: a node that groups a scene's content.
 */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode
{
}
