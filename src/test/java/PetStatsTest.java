/*
 * Unit tests of the static rules in PetStats, run without the emulator. They cover decay by time
 * since each kind of care, starving and sickness from repeated neglect, clamping to 0..100, growth
 * by age and evolution, and the care actions. Before each test the stats are reset and every
 * last-care time is set to now.
 */
import java.util.function.IntPredicate;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PetStatsTest
{
	static final long HOUR = 3600 * 1000L;

	@Before
	public void newPet()
	{
		PetStats.resetStats();
		lastCare(0, 0, 0, 0, 0);
	}

	static void lastCare(long feed, long wash, long study, long play, long practice)
	{
		long now = System.currentTimeMillis();
		// Each argument is how long ago that care happened, so the times are set to now minus it.
		PetStats.lastFeedTime = now - feed;
		PetStats.lastWashTime = now - wash;
		PetStats.lastStudyTime = now - study;
		PetStats.lastPlayTime = now - play;
		PetStats.lastPracticeTime = now - practice;
	}

	static void setStats(int value)
	{
		PetStats.energy = PetStats.hygiene = PetStats.fun = PetStats.intelligence = PetStats.skill = value;
	}

	static int[] stats()
	{
		return new int[] {PetStats.energy, PetStats.hygiene, PetStats.fun, PetStats.intelligence, PetStats.skill};
	}

	@Test
	public void eachStatFallsOnlyOnceItsPeriodHasPassed()
	{
		setStats(50);
		long minute = 60000;
		// One minute short of each period (feed 8 h, wash 12 h, study 4 h, play 6 h, practice 12
		// h), so no stat changes yet.
		lastCare(8 * HOUR - minute, 12 * HOUR - minute, 4 * HOUR - minute, 6 * HOUR - minute, 12 * HOUR - minute);
		PetStats.decay();
		assertArrayEquals(new int[] {50, 50, 50, 50, 50}, stats());
		lastCare(8 * HOUR, 12 * HOUR, 4 * HOUR, 6 * HOUR, 12 * HOUR);
		PetStats.decay();
		// At exactly each period the stats drop: energy by 10, hygiene by 12, fun by 3,
		// intelligence by 10 and skill by 5.
		assertArrayEquals(new int[] {40, 38, 47, 40, 45}, stats());
		assertFalse(PetStats.starving || PetStats.sick);
	}

	@Test
	public void aPetLeftUnfedStarves()
	{
		PetStats.energy = 50;
		lastCare(24 * HOUR, 0, 0, 0, 0);
		PetStats.decay();
		// Twenty-four hours unfed costs 30 energy, three times the 10 lost per 8 hours. Energy
		// still above zero does not mean starving.
		assertEquals(20, PetStats.energy);
		assertFalse(PetStats.starving);

		PetStats.energy = 0;
		lastCare(24 * HOUR, 0, 0, 0, 0);
		PetStats.decay();
		assertTrue(PetStats.starving);

		newPet();
		// The neglect count carries across decay calls: from 2, one more missed 8-hour period does
		// not starve the pet, but a second one does.
		PetStats.feedNeglect = 2;
		lastCare(8 * HOUR, 0, 0, 0, 0);
		PetStats.decay();
		assertFalse(PetStats.starving);
		lastCare(8 * HOUR, 0, 0, 0, 0);
		PetStats.decay();
		assertTrue(PetStats.starving);
	}

	@Test
	public void aPetLeftUnwashedFallsSick()
	{
		lastCare(0, 24 * HOUR, 0, 0, 0);
		PetStats.decay();
		assertTrue(PetStats.sick);

		newPet();
		// Washing works the same way: after one earlier neglect, a single 12-hour gap leaves the
		// pet well, and a second one makes it sick.
		PetStats.washNeglect = 1;
		lastCare(0, 12 * HOUR, 0, 0, 0);
		PetStats.decay();
		assertFalse(PetStats.sick);
		lastCare(0, 12 * HOUR, 0, 0, 0);
		PetStats.decay();
		assertTrue(PetStats.sick);
	}

	@Test
	public void statsStayWithin0And100()
	{
		setStats(-5);
		PetStats.clampStats();
		assertArrayEquals(new int[] {0, 0, 0, 0, 0}, stats());
		setStats(105);
		PetStats.clampStats();
		assertArrayEquals(new int[] {100, 100, 100, 100, 100}, stats());
	}

	@Test
	public void thePetGrowsFromEggToBabyToChild()
	{
		// days of age, evolution before, age stage and evolution after
		int[][] steps = {{13, 0, 0, 0}, {14, 0, 1, 3}, {145, 1, 1, 4}, {20, 2, 1, 5}, {146, 3, 2, 6}, {200, 4, 2, 7}, {146, 5, 2, 8}, {146, 0, 2, 0}};
		for (int i = 0; i < steps.length; i++)
		{
			PetStats.birthTime = System.currentTimeMillis() - steps[i][0] * 24 * HOUR;
			PetStats.evolution = steps[i][1];
			PetStats.updateAge();
			assertArrayEquals("step " + i, new int[] {steps[i][2], steps[i][3]}, new int[] {PetStats.ageStage, PetStats.evolution});
		}
	}

	@Test
	public void eachActionAppliesItsEffectsUnlessItsStatIsOver100()
	{
		IntPredicate[] actions = {PetStats::feed, PetStats::wash, PetStats::play, PetStats::study, PetStats::train};
		PetStats.feedNeglect = PetStats.washNeglect = 2;
		for (int k = 0; k < actions.length; k++)
		{
			setStats(50);
			// Each action returns true when applied. The actions are listed in the same order as
			// the category index k used to read the expected effect row.
			assertTrue(actions[k].test(1));
			int[] effect = PetStats.actionEffects[0][k][1];
			assertArrayEquals(new int[] {50 + effect[0], 50 + effect[1], 50 + effect[2], 50 + effect[3], 50 + effect[4]}, stats());
			// With every stat at 101 the action is refused and no stat changes; after the loop,
			// both neglect counts are back to zero.
			setStats(101);
			assertFalse(actions[k].test(1));
			assertArrayEquals(new int[] {101, 101, 101, 101, 101}, stats());
		}
		assertEquals(0, PetStats.feedNeglect + PetStats.washNeglect);
	}
}
