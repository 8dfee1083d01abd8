/*
 * Stand-in for cocos2d-android's CCAction: an action a node is told to run. The stand-in engine
 * animates nothing, so an action only records that it was run.
 */
package org.cocos2d.actions.base;

public class CCAction
{
}
