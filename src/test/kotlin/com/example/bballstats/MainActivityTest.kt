/*
 * Robolectric tests of MainActivity. Starting a match needs a non-blank team name, and the browse
 * button fires an ACTION_VIEW intent. A draft file under filesDir/matches is offered on launch in
 * a dialog, where the positive button resumes the match and the negative one deletes the draft.
 * Each test writes the draft before building the activity, because the activity reads it during
 * setup. clickDialog presses a button of the latest AlertDialog and runs the main looper.
 */
package com.example.bballstats

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The same application filesDir serves every activity built in the test, so a draft written
     * here is what MainActivity finds.
     */
    private val draft = File(RuntimeEnvironment.getApplication().filesDir, "matches/active_match_draft.json")

    private fun writeDraft(text: String) {
        // The matches folder may not exist yet in a fresh test app directory.
        draft.parentFile!!.mkdirs()
        draft.writeText(text)
    }

    private fun clickDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        // Idling runs the work the click posted to the main looper, so its result exists before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startNewMatchNeedsATeamName() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val name = activity.findViewById<EditText>(R.id.editTeamName)
        // Both the empty and the whitespace-only name are rejected, so the check must trim; a null
        // next activity shows that nothing was started.
        for (blank in listOf("", "   ")) {
            name.setText(blank)
            activity.findViewById<Button>(R.id.btnNext).performClick()
            assertEquals("Podaj nazwę drużyny", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        name.setText("AZS Kraków")
        activity.findViewById<Button>(R.id.btnNext).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StatsSelectionActivity::class.java.name, next.component!!.className)
        assertEquals("AZS Kraków", next.getStringExtra("teamName"))
    }

    @Test
    fun browseStatsOpensTheStatsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnBrowseStatsMain).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://matchboard.example/stats/", next.dataString)
    }

    @Test
    fun resumeDraftOpensTheMatchWithItsCounters() {
        // The draft holds only non-zero counters; the equality check on the first player shows
        // that absent ones read back as their defaults.
        writeDraft(
            """{"teamName":"AZS","selectedStats":["STD_2PT","ADV_KILLS"],"players":[
            {"number":"7","surname":"Nowak","twoPointsMade":3,"twoPointsAttempts":5},
            {"number":"","surname":"Team","kills":2}]}"""
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setup alone starts nothing: the positive button of the resume dialog is what opens the
        // match.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MatchActivity::class.java.name, next.component!!.className)
        assertEquals("AZS", next.getStringExtra("teamName"))
        assertEquals(listOf("STD_2PT", "ADV_KILLS"), next.getStringArrayListExtra("selectedStats"))
        @Suppress("UNCHECKED_CAST")
        val players = next.getSerializableExtra("players") as ArrayList<Player>
        assertEquals(Player("7", "Nowak", twoPointsAttempts = 5, twoPointsMade = 3), players[0])
        // The Team row keeps its kills counter through the draft.
        assertEquals(2, players[1].kills)
    }

    @Test
    fun droppedOrUnreadableDraftIsDeleted() {
        // Even a draft with an empty roster gets the dialog; declining it deletes the file.
        writeDraft("""{"teamName":"AZS","selectedStats":[],"players":[]}""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(draft.exists())

        // Text that cannot be parsed is deleted during setup, with no dialog click.
        writeDraft("not json")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertFalse(draft.exists())

        // Readable, but a player lacks a surname: resuming fails and removes the draft.
        writeDraft("""{"teamName":"AZS","selectedStats":[],"players":[{"number":"7"}]}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // A failed resume starts no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(draft.exists())
    }
}
