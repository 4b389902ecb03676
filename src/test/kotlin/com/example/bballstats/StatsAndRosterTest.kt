/*
 * Robolectric tests of StatsSelectionActivity and PlayerInputActivity. choose() opens the
 * selection screen, taps stat items found by their label inside a given FlexboxLayout, presses
 * Next and returns the started intent, or null. roster() and add() drive the roster screen's
 * fields and buttons. Together they check which screen comes next and which extras it gets.
 * Choosing only team stats skips the roster and goes straight to the match with a single Team row.
 */
package com.example.bballstats

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StatsAndRosterTest {

    /** Opens the selection screen, taps each (flexbox id, label) toggle, then Next; returns what it started. */
    private fun choose(vararg toggles: Pair<Int, String>): Intent? {
        // A fresh activity on each call, so selections never carry over between calls.
        val activity = Robolectric.buildActivity(
            StatsSelectionActivity::class.java,
            Intent().putExtra("teamName", "AZS")
        ).setup().get()
        for ((flexId, label) in toggles) {
            val flex = activity.findViewById<FlexboxLayout>(flexId)
            val item = (0 until flex.childCount).map { flex.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvStatNameOnly).text == label }
            item.performClick()
            // A tap toggles the selection, so listing the same label twice would unselect it and
            // fail this check.
            assertTrue(item.isSelected)
        }
        activity.findViewById<Button>(R.id.btnNextToPlayers).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun Intent.players() = getSerializableExtra("players") as ArrayList<Player>

    @Test
    fun chooseStatCategories() {
        // With nothing chosen, Next starts nothing and shows a toast.
        assertNull(choose())
        assertEquals("Wybierz przynajmniej jedną statystykę", ShadowToast.getTextOfLatestToast())

        val toPlayers = choose(R.id.flexAdvTeam to "KILLS", R.id.flexStandard to "Rzuty za 2")!!
        assertEquals(PlayerInputActivity::class.java.name, toPlayers.component!!.className)
        // The order is not the tap order: KILLS was tapped first, yet STD_2PT comes first.
        assertEquals(listOf("STD_2PT", "ADV_KILLS"), toPlayers.getStringArrayListExtra("selectedStats"))

        // Only team stats chosen, so the roster screen is skipped.
        val toMatch = choose(R.id.flexAdvTeam to "KILLS", R.id.flexAdvTeam to "4S")!!
        assertEquals(MatchActivity::class.java.name, toMatch.component!!.className)
        assertEquals(listOf(Player("", "Team")), toMatch.players())
    }

    private fun roster(vararg stats: String) = Robolectric.buildActivity(
        PlayerInputActivity::class.java,
        Intent().putExtra("teamName", "AZS").putStringArrayListExtra("selectedStats", arrayListOf(*stats))
    ).setup().get()

    private fun PlayerInputActivity.add(number: String, surname: String) {
        findViewById<EditText>(R.id.editPlayerNumber).setText(number)
        findViewById<EditText>(R.id.editPlayerSurname).setText(surname)
        findViewById<Button>(R.id.btnAddPlayer).performClick()
    }

    @Test
    fun enterTheRoster() {
        val activity = roster("STD_2PT", "ADV_KILLS")
        // The surname is trimmed; the blank surname next is rejected and not added.
        activity.add("7", " Nowak ")
        activity.add("12", "  ")
        assertEquals("Podaj numer i nazwisko zawodnika", ShadowToast.getTextOfLatestToast())
        activity.add("12", "Kowalski")
        val list = activity.findViewById<ListView>(R.id.listViewPlayers)
        // One "number surname" line per accepted player, in the order added.
        assertEquals(listOf("7 Nowak", "12 Kowalski"), (0 until list.count).map { list.getItemAtPosition(it) })
        // Fields are emptied after a successful add.
        assertEquals("", activity.findViewById<EditText>(R.id.editPlayerSurname).text.toString())

        activity.findViewById<Button>(R.id.btnDone).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MatchActivity::class.java.name, next.component!!.className)
        assertEquals("AZS", next.getStringExtra("teamName"))
        assertEquals(listOf("STD_2PT", "ADV_KILLS"), next.getStringArrayListExtra("selectedStats"))
        // The Team row comes last because ADV_KILLS was chosen.
        assertEquals(listOf(Player("7", "Nowak"), Player("12", "Kowalski"), Player("", "Team")), next.players())
    }

    @Test
    fun rosterWithoutTeamStatsOrPlayers() {
        val empty = roster("STD_2PT")
        // Done with no players is refused.
        empty.findViewById<Button>(R.id.btnDone).performClick()
        assertEquals("Dodaj przynajmniej jednego zawodnika", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(empty).nextStartedActivity)

        empty.add("7", "Nowak")
        empty.findViewById<Button>(R.id.btnDone).performClick()
        // Without team stats no Team row is appended.
        assertEquals(listOf(Player("7", "Nowak")), shadowOf(empty).nextStartedActivity.players())
    }
}
