/*
 * Lets the user pick which basketball statistics to track for a team, then opens the next screen
 * based on that choice. Each of the four fixed StatDefinition lists is rendered by populateFlexbox
 * into its own FlexboxLayout as toggle items. Tapping an item flips that definition's isSelected
 * flag, so the lists themselves hold the selection. When the next button is pressed, the selected
 * ids from all four lists are gathered. An empty selection shows a toast, a selection made only of
 * team-level stats starts MatchActivity directly with one placeholder player, and any other
 * selection goes to PlayerInputActivity, with the team name passed along in both cases.
 */
package com.example.bballstats

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.flexbox.FlexboxLayout

class StatsSelectionActivity : AppCompatActivity() {

    /**
     * Set in onCreate before the click listener is attached, falling back to a default label when
     * the launching intent has no teamName extra.
     */
    private lateinit var teamName: String

    // Definicje kategorii statystyk
    data class StatDefinition(
        val id: String,
        val label: String,
        val description: String? = null,
        var isSelected: Boolean = false
    )

    // GŁÓWNE STATYSTYKI
    private val standardStats = listOf(
        StatDefinition("STD_2PT", "Rzuty za 2"),
        StatDefinition("STD_3PT", "Rzuty za 3"),
        StatDefinition("STD_1PT", "Rzuty wolne"),
        StatDefinition("STD_FOUL", "Faule"),
        StatDefinition("STD_AST", "Asysty"),
        StatDefinition("STD_REB_OFF", "Zbiórki w Ataku"),
        StatDefinition("STD_REB_DEF", "Zbiórki w Obronie"),
        StatDefinition("STD_BLK", "Bloki"),
        StatDefinition("STD_TOV", "Straty"),
        StatDefinition("STD_STL", "Przechwyty")
    )

    private val advDefenseStats = listOf(
        StatDefinition("ADV_WU", "WU", "Wall Up"),
        StatDefinition("ADV_BO", "BO", "Box Out"),
        StatDefinition("ADV_DEF", "DEF", "Deflection")
    )

    private val advOffenseStats = listOf(
        StatDefinition("ADV_PT", "PT", "Paint touches"),
        StatDefinition("ADV_OR1", "OR 1", "Offensive rebound"),
        StatDefinition("ADV_OR05", "OR 0,5", "Tip the ball")
    )

    /**
     * Only these two ids are listed in teamBasedStats below, so a selection limited to them skips
     * player entry.
     */
    private val advTeamStats = listOf(
        StatDefinition("ADV_KILLS", "KILLS", "3 stops in a row"),
        StatDefinition("ADV_4S", "4S", "4s. trans. offence")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stats_selection)

        teamName = intent.getStringExtra("teamName") ?: "Drużyna"

        val flexStandard = findViewById<FlexboxLayout>(R.id.flexStandard)
        val flexAdvDefense = findViewById<FlexboxLayout>(R.id.flexAdvDefense)
        val flexAdvOffense = findViewById<FlexboxLayout>(R.id.flexAdvOffense)
        val flexAdvTeam = findViewById<FlexboxLayout>(R.id.flexAdvTeam)
        val btnNext = findViewById<Button>(R.id.btnNextToPlayers)

        populateFlexbox(flexStandard, standardStats)
        populateFlexbox(flexAdvDefense, advDefenseStats)
        populateFlexbox(flexAdvOffense, advOffenseStats)
        populateFlexbox(flexAdvTeam, advTeamStats)

        btnNext.setOnClickListener {
            // The lists are joined in on-screen section order, and filter keeps that order, so for
            // example STD_2PT always comes before ADV_WU in selectedIds.
            val allStats = standardStats + advDefenseStats + advOffenseStats + advTeamStats
            val selectedIds = allStats.filter { it.isSelected }.map { it.id }

            if (selectedIds.isEmpty()) {
                Toast.makeText(this, "Wybierz przynajmniej jedną statystykę", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Sprawdzamy, czy wybrano TYLKO statystyki drużynowe (które nie wymagają zawodników)
            val teamBasedStats = listOf("ADV_KILLS", "ADV_4S")
            // The list is known to be non-empty here because of the check above; [ADV_KILLS,
            // ADV_4S] gives true, while [ADV_KILLS, STD_FOUL] gives false and goes to player
            // entry.
            val isOnlyTeamStats = selectedIds.all { it in teamBasedStats }

            if (isOnlyTeamStats) {
                // Pomijamy ekran zawodników i idziemy od razu do meczu
                // Tworzymy "wirtualnego" gracza ogólnego, żeby MatchActivity go miało na co przypisać
                val dummyPlayers = arrayListOf(Player("", "Team"))

                val intent = Intent(this, MatchActivity::class.java).apply {
                    putExtra("teamName", teamName)
                    putStringArrayListExtra("selectedStats", ArrayList(selectedIds))
                    putExtra("players", dummyPlayers)
                }
                startActivity(intent)
            } else {
                // Standardowa ścieżka: wybór zawodników
                val intent = Intent(this, PlayerInputActivity::class.java).apply {
                    putExtra("teamName", teamName)
                    putStringArrayListExtra("selectedStats", ArrayList(selectedIds))
                }
                startActivity(intent)
            }
        }
    }

    private fun populateFlexbox(flexbox: FlexboxLayout, statsList: List<StatDefinition>) {
        val inflater = LayoutInflater.from(this)
        for (stat in statsList) {
            // attachToRoot is false, so inflate returns the item itself for setup, and the item is
            // added explicitly at the end of the loop.
            val itemView = inflater.inflate(R.layout.item_stat_toggle, flexbox, false)
            val tvName = itemView.findViewById<TextView>(R.id.tvStatNameOnly)
            val tvDesc = itemView.findViewById<TextView>(R.id.tvStatDescription)

            tvName.text = stat.label

            if (!stat.description.isNullOrEmpty()) {
                tvDesc.text = stat.description
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }

            // Sets the view's initial state from the model flag, which is false for every
            // definition above.
            itemView.isSelected = stat.isSelected

            itemView.setOnClickListener {
                // The lambda captures this iteration's stat, so each item toggles only its own
                // definition, and the view state stays equal to the flag the next button reads.
                stat.isSelected = !stat.isSelected
                itemView.isSelected = stat.isSelected
            }
            flexbox.addView(itemView)
        }
    }
}
