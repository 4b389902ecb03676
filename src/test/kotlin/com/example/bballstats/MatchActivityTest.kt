/*
 * Robolectric tests of MatchActivity, built from a roster of two players and a Team row with the
 * 2PT, foul and KILLS stats. Tapping a row selects it and shows the actions panel, and each action
 * button updates a counter. The tests read the counters back from the draft JSON that the activity
 * writes under filesDir/matches. Ending the match writes a time-stamped final file, deletes the
 * draft and opens SummaryActivity. Other tests cover a failing final write and recreation from
 * saved state.
 */
package com.example.bballstats

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MatchActivityTest {

    /**
     * Returns the controller before setup, so the recreation test can drive the lifecycle itself;
     * match() runs setup at once.
     */
    private fun matchController(teamName: String = "AZS") = Robolectric.buildActivity(
        MatchActivity::class.java,
        Intent().putExtra("teamName", teamName)
            .putStringArrayListExtra("selectedStats", arrayListOf("STD_2PT", "STD_FOUL", "ADV_KILLS"))
            .putExtra("players", arrayListOf(Player("7", "Nowak"), Player("12", "Kowalski"), Player("", "Team")))
    )

    private fun match(teamName: String = "AZS"): MatchActivity = matchController(teamName).setup().get()

    private fun MatchActivity.tapRow(position: Int) {
        // Idling lets the RecyclerView lay out its rows; without it the view holder is null and
        // the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<RecyclerView>(R.id.playerRecyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun MatchActivity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun MatchActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun MatchActivity.matchFile(name: String) = File(filesDir, "matches/$name")

    /**
     * Rereads the file on each call, so it shows the counters as last saved.
     */
    private fun MatchActivity.draftPlayer(index: Int) =
        JSONObject(matchFile("active_match_draft.json").readText()).getJSONArray("players").getJSONObject(index)

    @Test
    fun recordTheMatch() {
        val activity = match()
        activity.tap(R.id.btnAction2ptMade)
        // An action with no row selected only shows a toast.
        assertEquals("Wybierz zawodnika", ShadowToast.getTextOfLatestToast())

        activity.tapRow(0)
        // Only buttons for chosen stats appear, and KILLS stays hidden on a player row; 3PT was
        // never chosen.
        assertEquals(listOf(true, true, true, false), listOf(R.id.actionsPanel, R.id.btnAction2ptMade, R.id.btnActionFoul, R.id.btnActionKILLS).map { activity.shown(it) })
        assertFalse(activity.shown(R.id.btnAction3ptMade))
        activity.tap(R.id.btnAction2ptMade)
        // A made shot also counts as an attempt: made plus missed gives 2 attempts and 1 made.
        activity.tap(R.id.btnAction2ptMissed)
        activity.tap(R.id.btnActionFoul)
        assertEquals("Dodano faul", ShadowToast.getTextOfLatestToast())
        val nowak = activity.draftPlayer(0)
        assertEquals(listOf(2, 1, 1), listOf("twoPointsAttempts", "twoPointsMade", "fouls").map { nowak.getInt(it) })

        // The Team row shows the team-only buttons in flexAdvancedStats and hides the player shot
        // buttons.
        activity.tapRow(2)
        assertEquals(listOf(true, false, true), listOf(R.id.btnActionKILLS, R.id.btnAction2ptMade, R.id.flexAdvancedStats).map { activity.shown(it) })
        // Tapping the selected row again deselects it and hides the panel.
        activity.tapRow(2)
        assertFalse(activity.shown(R.id.actionsPanel))
    }

    @Test
    fun endTheMatch() {
        val activity = match()
        activity.tapRow(1)
        activity.tap(R.id.btnAction2ptMade)
        activity.tapRow(2)
        activity.tap(R.id.btnActionKILLS)
        activity.tap(R.id.btnEndMatch)

        // matchFile("") is the matches folder itself; one file is left because the draft is gone.
        val saved = activity.matchFile("").listFiles()!!.map { it.name }
        assertEquals(1, saved.size)
        // Team name, then an eight-digit date and a six-digit time.
        assertTrue(saved[0], saved[0].matches(Regex("match_stats_AZS_\\d{8}_\\d{6}\\.json")))
        val roster = JSONArray(activity.matchFile(saved[0]).readText())
        assertEquals("Kowalski", roster.getJSONObject(1).getString("surname"))
        assertEquals(1, roster.getJSONObject(1).getInt("twoPointsMade"))
        assertEquals(1, roster.getJSONObject(2).getInt("kills"))
        assertFalse(activity.matchFile("active_match_draft.json").exists())

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SummaryActivity::class.java.name, next.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val players = next.getSerializableExtra("players") as ArrayList<Player>
        // The summary also gets the counters in the intent, not only in the file.
        assertEquals(1, players[1].twoPointsAttempts)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedFinalFileKeepsTheDraft() {
        // "/" in the team name puts the final file in a folder that does not exist.
        val activity = match("AZS/UW")
        activity.tapRow(0)
        activity.tap(R.id.btnActionFoul)
        activity.tap(R.id.btnEndMatch)
        // The draft still holds the foul, so a failed final write loses no counters.
        assertEquals(1, activity.draftPlayer(0).getInt("fouls"))
    }

    @Test
    fun recreatingTheScreenKeepsTheCounters() {
        val controller = matchController().setup()
        controller.get().tapRow(0)
        controller.get().tap(R.id.btnActionFoul)
        // Saving after pause and stop is the state the system keeps before it ends the process.
        val state = Bundle().also { controller.pause().stop().saveInstanceState(it) }
        // Recreated after its process was ended, the screen gets its first intent again: a roster
        // with no counters.
        val recreated = matchController().setup(state).get()
        // The foul is still in the draft, so the recreated screen does not reset its counters from
        // the intent's roster.
        assertEquals(1, recreated.draftPlayer(0).getInt("fouls"))
    }
}
