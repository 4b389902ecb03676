/*
 * Holds one player's counting stats for a game as mutable fields and works out points, rebounds,
 * an efficiency score and shooting percentages from them on each call. Nothing is cached, so a
 * derived value always matches the current counters. It implements java.io.Serializable so a whole
 * Player can be serialized.
 */
package com.example.bballstats

import java.io.Serializable

data class Player(
    val number: String,
    val surname: String,
    var twoPointsAttempts: Int = 0,
    var twoPointsMade: Int = 0,
    var threePointsAttempts: Int = 0,
    var threePointsMade: Int = 0,
    var freeThrowAttempts: Int = 0,
    var freeThrowMade: Int = 0,
    var offensiveRebounds: Int = 0,
    var defensiveRebounds: Int = 0,
    var assists: Int = 0,
    var turnovers: Int = 0,
    var steals: Int = 0,
    var blocks: Int = 0,
    var fouls: Int = 0,
    var deflections: Int = 0,
    var wu: Int = 0,
    var bo: Int = 0,
    var pt: Int = 0,
    var or1: Int = 0,
    var or05: Int = 0,
    var kills: Int = 0,
    var fourS: Int = 0
) : Serializable {

    fun totalPoints(): Int {
        // Made shots are weighted by their value, so 3 twos, 1 three and 2 free throws give 6 + 3
        // + 2 = 11.
        return (twoPointsMade * 2) + (threePointsMade * 3) + freeThrowMade
    }

    fun totalRebounds(): Int {
        return offensiveRebounds + defensiveRebounds
    }

    fun calculateEval(): Int {
        val positive = totalPoints() + totalRebounds() + assists + steals + blocks
        // Misses are counted as attempts minus makes for each shot type, so 5 of 8 twos adds 3 to
        // the penalty.
        val negative = (twoPointsAttempts - twoPointsMade) +
                (threePointsAttempts - threePointsMade) +
                (freeThrowAttempts - freeThrowMade) +
                turnovers + fouls
        // The result can be negative. For example, 11 positive against 14 negative gives -3.
        return positive - negative
    }

    fun calculatePercentage(made: Int, attempted: Int): Int {
        // This returns 0 for zero or negative attempts instead of dividing by them.
        if (attempted <= 0) return 0
        // Truncation drops the fraction, so 2 of 3 gives 66.67, which becomes 66.
        return (made.toDouble() / attempted.toDouble() * 100).toInt()
    }

    val twoPointPercentage: Int
        get() = calculatePercentage(twoPointsMade, twoPointsAttempts)

    val threePointPercentage: Int
        get() = calculatePercentage(threePointsMade, threePointsAttempts)

    val freeThrowPercentage: Int
        get() = calculatePercentage(freeThrowMade, freeThrowAttempts)
}
