/*
 * Stand-in for OpenFeint's Score. There is no OpenFeint service here: each leaderboard keeps its
 * best score in this process, and a submission answers whether it beat that best.
 */
package com.openfeint.api.resource;

import java.util.HashMap;
import java.util.Map;

public class Score
{
	private static final Map<String, Long> best = new HashMap<String, Long>();
	private final long score;

	public abstract static class SubmitToCB
	{
		public abstract void onSuccess(boolean newHighScore);

		public void onFailure(String exceptionMessage)
		{
		}
	}

	public Score(long score, String displayText)
	{
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB callback)
	{
		boolean newHighScore;
		synchronized (best)
		{
			Long previous = best.get(leaderboard.resourceID);
			newHighScore = previous == null || score > previous;
			if (newHighScore)
				best.put(leaderboard.resourceID, score);
		}
		callback.onSuccess(newHighScore);
	}
}
