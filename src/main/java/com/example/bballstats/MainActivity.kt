/*
 * On launch, the screen looks for a saved draft of an unfinished match under the app's files
 * directory. If one exists, a dialog asks whether to resume it or delete it. Resuming rebuilds the
 * team name, the selected stat keys and the Player list from the JSON, then jumps straight to
 * MatchActivity. Otherwise the user enters a team name and goes on to StatsSelectionActivity. A
 * second button opens a fixed stats page in a Custom Tab, with a plain ACTION_VIEW fallback.
 */
package com.example.bballstats

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import java.io.File
import org.json.JSONObject

class MainActivity : AppCompatActivity() {

    private val STATS_URL = "https://matchboard.example/stats/"
    /**
     * The draft is looked for inside the "matches" subdirectory of filesDir, not at its root.
     * resumeMatch rebuilds the same path when it deletes a broken file, so both places must stay
     * in step.
     */
    private val DRAFT_FILE_NAME = "active_match_draft.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val editTeamName = findViewById<EditText>(R.id.editTeamName)
        val btnNext = findViewById<Button>(R.id.btnNext)
        val btnBrowseStats = findViewById<Button>(R.id.btnBrowseStatsMain)

        // Sprawdź istnienie wiszącego pliku zapisu stanu meczu
        checkForActiveDraft()

        btnNext.setOnClickListener {
            // The input is trimmed first, so a name made only of spaces counts as empty and shows
            // the toast instead of navigating.
            val teamName = editTeamName.text.toString().trim()
            if (teamName.isEmpty()) {
                Toast.makeText(this, "Podaj nazwę drużyny", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, StatsSelectionActivity::class.java)
                // The name travels under the "teamName" key, the same key resumeMatch uses when it
                // goes to MatchActivity.
                intent.putExtra("teamName", teamName)
                startActivity(intent)
            }
        }

        btnBrowseStats.setOnClickListener {
            openCustomTab(STATS_URL)
        }
    }

    /**
     * Sprawdza, czy w katalogu aplikacji zapisano plik awaryjnego resetu/wznowienia meczu
     */
    private fun checkForActiveDraft() {
        val matchesDir = File(filesDir, "matches")
        val draftFile = File(matchesDir, DRAFT_FILE_NAME)

        // With no file present, nothing is shown and the screen stays in new-match mode.
        if (draftFile.exists()) {
            try {
                val jsonString = draftFile.readText()
                val rootObj = JSONObject(jsonString)
                // The fallback text only fills the dialog. resumeMatch reads the name with
                // getString, so a draft without teamName still fails on resume.
                val savedTeamName = rootObj.optString("teamName", "Nieznana drużyna")

                // The dialog cannot be cancelled, so back or a tap outside does not close it and
                // the user must pick one button. The already parsed rootObj is handed to
                // resumeMatch rather than read again.
                AlertDialog.Builder(this)
                    .setTitle("Znaleziono niezakończony mecz")
                    .setMessage("Znalazłem zapisany stan meczu dla drużyny: $savedTeamName. Czy chcesz go wznowić, czy usunąć i zacząć od nowa?")
                    .setCancelable(false)
                    .setPositiveButton("Wznów mecz") { _, _ ->
                        resumeMatch(rootObj)
                    }
                    .setNegativeButton("Usuń i zacznij nowy") { dialog, _ ->
                        // Użytkownik nie chce wznawiać - usuwamy fizyczny plik
                        draftFile.delete()
                        dialog.dismiss()
                        Toast.makeText(this, "Stary mecz usunięty.", Toast.LENGTH_SHORT).show()
                    }
                    .show()

            } catch (e: Exception) {
                Log.e("MainActivity", "Błąd odczytu pliku draftu: ${e.message}")
                // A file that cannot be read, or is not a JSON object, is removed with only a log
                // entry, and no dialog appears.
                draftFile.delete() // Usuwamy uszkodzony plik
            }
        }
    }

    /**
     * Wznawia mecz - parsuje wejściowy obiekt JSON i otwiera MatchActivity
     */
    private fun resumeMatch(rootObj: JSONObject) {
        try {
            // getString and getJSONArray throw when a key is missing. That makes teamName,
            // selectedStats, players, and each player's number and surname required; any failure
            // jumps to the catch below.
            val teamName = rootObj.getString("teamName")

            // Wczytaj wybrane statystyki
            val statsJsonArray = rootObj.getJSONArray("selectedStats")
            val selectedStats = ArrayList<String>()
            for (i in 0 until statsJsonArray.length()) {
                selectedStats.add(statsJsonArray.getString(i))
            }

            // Wczytaj zawodników
            val playersJsonArray = rootObj.getJSONArray("players")
            val playersList = ArrayList<Player>()

            for (i in 0 until playersJsonArray.length()) {
                val pJson = playersJsonArray.getJSONObject(i)

                // Every counter uses optInt with a default of 0, so a draft lacking some stat
                // fields still loads. For example, a player object holding only number, surname
                // and "fouls": 3 resumes with fouls 3 and every other counter 0.
                val player = Player(
                    number = pJson.getString("number"),
                    surname = pJson.getString("surname"),

                    twoPointsAttempts = pJson.optInt("twoPointsAttempts", 0),
                    twoPointsMade = pJson.optInt("twoPointsMade", 0),

                    threePointsAttempts = pJson.optInt("threePointsAttempts", 0),
                    threePointsMade = pJson.optInt("threePointsMade", 0),

                    freeThrowAttempts = pJson.optInt("freeThrowAttempts", 0),
                    freeThrowMade = pJson.optInt("freeThrowMade", 0),

                    fouls = pJson.optInt("fouls", 0),
                    assists = pJson.optInt("assists", 0),
                    blocks = pJson.optInt("blocks", 0),
                    turnovers = pJson.optInt("turnovers", 0),
                    steals = pJson.optInt("steals", 0),

                    offensiveRebounds = pJson.optInt("offensiveRebounds", 0),
                    defensiveRebounds = pJson.optInt("defensiveRebounds", 0),
                    deflections = pJson.optInt("deflections", 0),

                    wu = pJson.optInt("wu", 0),
                    bo = pJson.optInt("bo", 0),
                    pt = pJson.optInt("pt", 0),
                    or1 = pJson.optInt("or1", 0),
                    or05 = pJson.optInt("or05", 0),

                    kills = pJson.optInt("kills", 0),
                    fourS = pJson.optInt("fourS", 0)
                )
                playersList.add(player)
            }

            // Przechodzimy bezpośrednio do meczu, pomijając ustawienia
            val intent = Intent(this, MatchActivity::class.java).apply {
                putExtra("teamName", teamName)
                putStringArrayListExtra("selectedStats", selectedStats)
                // The whole list travels as one Serializable extra under "players". MatchActivity
                // has to read it back under that same key as a Serializable.
                putExtra("players", playersList)
            }
            startActivity(intent)

        } catch (e: Exception) {
            Log.e("MainActivity", "Błąd parsowania JSON do wznowienia: ${e.message}")
            Toast.makeText(this, "Plik wznowienia jest uszkodzony lub niekompatybilny.", Toast.LENGTH_LONG).show()
            // This deletes the same file checkForActiveDraft found, so a draft that failed to
            // parse is not offered again on the next launch.
            File(File(filesDir, "matches"), DRAFT_FILE_NAME).delete()
        }
    }

    private fun openCustomTab(url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()

        try {
            // If launching the Custom Tab throws, the same URL is retried below as an ordinary
            // ACTION_VIEW intent.
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            Toast.makeText(this, "Nie można otworzyć dedykowanej karty przeglądarki. Otwieranie w standardowy sposób...", Toast.LENGTH_SHORT).show()
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // A null result means no installed app can handle the link, so the user gets a
                // message instead of an exception from startActivity.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "Nie znaleziono aplikacji przeglądarki.", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this, "Nie udało się otworzyć linku.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
