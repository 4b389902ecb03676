/*
 * Unit tests of Player's derived values: percentages use integer division, so 2 of 3 gives 66 and
 * 0 attempts gives 0 without dividing by zero, and calculateEval subtracts misses, turnovers and
 * fouls.
 */
package com.example.bballstats

import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerTest {

    @Test
    fun percentagesTruncateAndSurviveZeroAttempts() {
        val player = Player("5", "Lis", twoPointsAttempts = 3, twoPointsMade = 2)
        assertEquals(66, player.twoPointPercentage)
        assertEquals(0, player.threePointPercentage)
    }

    @Test
    fun evalCountsEveryMissTurnoverAndFoul() {
        val player = Player(
            "5", "Lis", twoPointsAttempts = 8, twoPointsMade = 5, freeThrowAttempts = 2,
            offensiveRebounds = 1, assists = 1, turnovers = 2, fouls = 6
        )
        // 10 points + 1 rebound + 1 assist, less 3 + 2 misses, 2 turnovers and 6 fouls.
        assertEquals(-1, player.calculateEval())
    }
}
