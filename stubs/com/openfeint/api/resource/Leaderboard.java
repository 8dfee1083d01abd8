/*
 * Stand-in for OpenFeint's Leaderboard: a leaderboard named by its id.
 */
package com.openfeint.api.resource;

public class Leaderboard
{
	final String resourceID;

	public Leaderboard(String resourceID)
	{
		this.resourceID = resourceID;
	}
}
