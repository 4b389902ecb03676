/*
 * Collects the roster from two text fields: each accepted entry goes into `players` and, as
 * "number surname", into the ListView through `listAdapter`. Done sends the team name and the stat
 * codes it was given on to MatchActivity. It adds one extra "Team" row when ADV_KILLS or ADV_4S is
 * among those codes.
 */
package com.example.bballstats

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.bballstats.databinding.ActivityPlayerInputBinding

/**
 * Builds the roster: each player needs a number and a surname. Done opens the match with the
 * players as one Serializable list under "players".
 */
class PlayerInputActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayerInputBinding
    /**
     * Kept in step with listAdapter, since every accepted add goes to both, so list row i shows
     * players[i].
     */
    private val players = ArrayList<Player>()
    private lateinit var listAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to a default name, which also feeds the title and the next
        // screen.
        val teamName = intent.getStringExtra("teamName") ?: "Drużyna"
        // A missing extra gives an empty list, so no Team row is ever added for it.
        val selectedStats = intent.getStringArrayListExtra("selectedStats") ?: arrayListOf()
        title = "Zawodnicy: $teamName"

        listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        binding.listViewPlayers.adapter = listAdapter

        binding.btnAddPlayer.setOnClickListener {
            // Trimming makes whitespace-only input count as empty: " Nowak " is stored as "Nowak",
            // and "  " is rejected with the toast.
            val number = binding.editPlayerNumber.text.toString().trim()
            val surname = binding.editPlayerSurname.text.toString().trim()
            if (number.isEmpty() || surname.isEmpty()) {
                Toast.makeText(this, "Podaj numer i nazwisko zawodnika", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Numbers are not checked for duplicates, so two players may share one number.
            players.add(Player(number, surname))
            listAdapter.add("$number $surname")
            // Fields are cleared only after a successful add; a rejected entry keeps what was
            // typed.
            binding.editPlayerNumber.text.clear()
            binding.editPlayerSurname.text.clear()
        }

        binding.btnDone.setOnClickListener {
            if (players.isEmpty()) {
                Toast.makeText(this, "Dodaj przynajmniej jednego zawodnika", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A copy, so the Team row goes only into the list that is sent; pressing Done again
            // after coming back still adds at most one Team row.
            val roster = ArrayList(players)
            // Team-only stats (KILLS, 4S) are counted on the same "Team" row that
            // StatsSelectionActivity makes for team-only matches.
            if (selectedStats.contains("ADV_KILLS") || selectedStats.contains("ADV_4S")) {
                roster.add(Player("", "Team"))
            }
            val intent = Intent(this, MatchActivity::class.java).apply {
                putExtra("teamName", teamName)
                putStringArrayListExtra("selectedStats", selectedStats)
                putExtra("players", roster)
            }
            // This screen is not finished, so going back returns to the roster with its entries.
            startActivity(intent)
        }
    }
}
