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

    private fun selection() = Robolectric.buildActivity(
        StatsSelectionActivity::class.java,
        Intent().putExtra("teamName", "AZS")
    ).setup().get()

    /** Taps the toggle labelled [label] in the flexbox [flexId]. */
    private fun StatsSelectionActivity.toggle(flexId: Int, label: String) {
        val flex = findViewById<FlexboxLayout>(flexId)
        val item = (0 until flex.childCount).map { flex.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvStatNameOnly).text == label }
        item.performClick()
        assertTrue(item.isSelected)
    }

    @Suppress("UNCHECKED_CAST")
    private fun Intent.players() = getSerializableExtra("players") as ArrayList<Player>

    @Test
    fun chooseStatCategories() {
        val none = selection()
        none.findViewById<Button>(R.id.btnNextToPlayers).performClick()
        assertEquals("Wybierz przynajmniej jedną statystykę", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(none).nextStartedActivity)

        val mixed = selection()
        mixed.toggle(R.id.flexAdvTeam, "KILLS")
        mixed.toggle(R.id.flexStandard, "Rzuty za 2")
        mixed.findViewById<Button>(R.id.btnNextToPlayers).performClick()
        val toPlayers = shadowOf(mixed).nextStartedActivity
        assertEquals(PlayerInputActivity::class.java.name, toPlayers.component!!.className)
        assertEquals(listOf("STD_2PT", "ADV_KILLS"), toPlayers.getStringArrayListExtra("selectedStats"))

        val teamOnly = selection()
        teamOnly.toggle(R.id.flexAdvTeam, "KILLS")
        teamOnly.toggle(R.id.flexAdvTeam, "4S")
        teamOnly.findViewById<Button>(R.id.btnNextToPlayers).performClick()
        val toMatch = shadowOf(teamOnly).nextStartedActivity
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
        activity.add("7", " Nowak ")
        activity.add("12", "  ")
        assertEquals("Podaj numer i nazwisko zawodnika", ShadowToast.getTextOfLatestToast())
        activity.add("12", "Kowalski")
        val list = activity.findViewById<ListView>(R.id.listViewPlayers)
        assertEquals(listOf("7 Nowak", "12 Kowalski"), (0 until list.count).map { list.getItemAtPosition(it) })
        assertEquals("", activity.findViewById<EditText>(R.id.editPlayerSurname).text.toString())

        activity.findViewById<Button>(R.id.btnDone).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MatchActivity::class.java.name, next.component!!.className)
        assertEquals("AZS", next.getStringExtra("teamName"))
        assertEquals(listOf("STD_2PT", "ADV_KILLS"), next.getStringArrayListExtra("selectedStats"))
        assertEquals(listOf(Player("7", "Nowak"), Player("12", "Kowalski"), Player("", "Team")), next.players())
    }

    @Test
    fun rosterWithoutTeamStatsOrPlayers() {
        val empty = roster("STD_2PT")
        empty.findViewById<Button>(R.id.btnDone).performClick()
        assertEquals("Dodaj przynajmniej jednego zawodnika", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(empty).nextStartedActivity)

        empty.add("7", "Nowak")
        empty.findViewById<Button>(R.id.btnDone).performClick()
        assertEquals(listOf(Player("7", "Nowak")), shadowOf(empty).nextStartedActivity.players())
    }
}
