/*
 * Records basketball counters for each player during a live match and saves them as JSON. The
 * roster, team name and chosen stat codes come in through the launching Intent. Tapping a grid
 * cell selects a player, which opens the actions panel with only the buttons allowed for that row.
 * Each action button increments one counter on that Player and then rewrites a draft file under
 * filesDir/matches. Ending the match writes a timestamped final file, deletes the draft only if
 * that write succeeded, and passes the same changed players list on to SummaryActivity.
 */
package com.example.bballstats

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.VibratorManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * All view fields are lateinit and are bound in onCreate, so a handler that runs before binding
 * would throw UninitializedPropertyAccessException.
 */
class MatchActivity : AppCompatActivity() {

    /**
     * Each pair of shot buttons feeds one handleShotAction type: the Made button raises both the
     * attempts and the made counter, while the Missed button raises only the attempts.
     */
    private lateinit var btnAction2ptMade: MaterialButton
    private lateinit var btnAction2ptMissed: MaterialButton
    private lateinit var btnAction3ptMade: MaterialButton
    private lateinit var btnAction3ptMissed: MaterialButton
    private lateinit var btnAction1ptMade: MaterialButton
    private lateinit var btnAction1ptMissed: MaterialButton

    /**
     * These standard counter buttons are shown only on non-team rows (showForTeam false in
     * updateButtonsVisibility).
     */
    private lateinit var btnActionFoul: MaterialButton
    private lateinit var btnActionAssist: MaterialButton
    private lateinit var btnActionReboundOff: MaterialButton
    private lateinit var btnActionReboundDef: MaterialButton
    private lateinit var btnActionBlock: MaterialButton
    private lateinit var btnActionTurnover: MaterialButton
    private lateinit var btnActionSteal: MaterialButton

    /**
     * These advanced buttons are also shown only on non-team rows, and they sit in the
     * flexAdvancedStats panel.
     */
    private lateinit var btnActionDeflection: MaterialButton
    private lateinit var btnActionWU: MaterialButton
    private lateinit var btnActionBO: MaterialButton
    private lateinit var btnActionPT: MaterialButton
    private lateinit var btnActionOR1: MaterialButton
    private lateinit var btnActionOR05: MaterialButton

    /**
     * These are the only two buttons registered with showForTeam true, so they appear only on the
     * row whose surname is "Team".
     */
    private lateinit var btnActionKILLS: MaterialButton
    private lateinit var btnAction4S: MaterialButton

    private lateinit var btnEndMatch: Button
    /**
     * The panel stays GONE while selectedPlayerIndex is -1, so no action can be tapped without a
     * selection.
     */
    private lateinit var actionsPanel: ScrollView
    private lateinit var selectedPlayerInfo: TextView
    private lateinit var playerRecyclerView: RecyclerView

    /**
     * The separator and flexAdvancedStats are always shown or hidden together by
     * updateButtonsVisibility.
     */
    private lateinit var textViewAdvancedSeparator: TextView
    private lateinit var flexAdvancedStats: FlexboxLayout

    private lateinit var playerAdapter: PlayerAdapter

    private lateinit var teamName: String
    private lateinit var players: ArrayList<Player>
    /**
     * Holds codes such as "STD_2PT" or "ADV_KILLS". A button is visible only if its code is in
     * this list, and the same list is written to the draft and forwarded to the summary.
     */
    private lateinit var selectedStats: ArrayList<String>

    /**
     * -1 means no player is selected. Both action handlers check this value and the list size
     * before they index into players.
     */
    private var selectedPlayerIndex: Int = -1

    /**
     * The name is fixed, so every match overwrites the same draft file in filesDir/matches.
     */
    private val DRAFT_FILE_NAME = "active_match_draft.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match)

        // A missing extra falls back to "Drużyna". The name is also put unchanged into the final
        // file name.
        teamName = intent.getStringExtra("teamName") ?: "Drużyna"
        selectedStats = intent.getStringArrayListExtra("selectedStats") ?: arrayListOf()

        // API 33 and later uses the typed getSerializableExtra overload. In either branch, an
        // absent extra gives null, and the elvis turns that into an empty roster and an empty
        // grid.
        players = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("players", ArrayList::class.java) as? ArrayList<Player>
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("players") as? ArrayList<Player>
        } ?: arrayListOf()
        // A recreated screen keeps the counters recorded so far, saved in onSaveInstanceState.
        @Suppress("DEPRECATION")
        (savedInstanceState?.getSerializable("players") as? ArrayList<Player>)?.let { players = it }

        // The title shows the team name for the whole match.
        title = "Statystyki meczu: $teamName"

        playerRecyclerView = findViewById(R.id.playerRecyclerView)
        actionsPanel = findViewById(R.id.actionsPanel)
        selectedPlayerInfo = findViewById(R.id.selectedPlayerInfo)
        btnEndMatch = findViewById(R.id.btnEndMatch)

        textViewAdvancedSeparator = findViewById(R.id.textViewAdvancedSeparator)
        flexAdvancedStats = findViewById(R.id.flexAdvancedStats)

        // This order matters: the buttons must be bound before setupActionListeners attaches
        // listeners to them, and playerAdapter must exist before a selection callback can call
        // setSelectedPosition.
        initializeActionButtons()
        setupRecyclerView()
        setupActionListeners()

        // Ending the match saves, hands the current counters to the summary screen, and closes
        // this screen.
        btnEndMatch.setOnClickListener {
            // Po zapisaniu finalnego JSON usuwamy draft; gdy zapis się nie uda, draft zostaje
            if (saveFinalJson()) deleteDraftFile()

            // The players extra carries the mutated Player objects, so the summary sees every
            // counter recorded here.
            val intent = Intent(this, SummaryActivity::class.java).apply {
                putExtra("teamName", teamName)
                putExtra("players", players)
                putStringArrayListExtra("selectedStats", selectedStats)
            }
            startActivity(intent)
            // finish() destroys this activity, so Back from the summary does not return to the
            // live match.
            finish()
        }

        // A draft is written right at start-up, so the file exists with the received counters even
        // before the first tap.
        saveDraftJson()
    }

    /**
     * Storing the live list here lets the restore step in onCreate replace the Intent's original
     * roster after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("players", players)
    }

    private fun initializeActionButtons() {
        btnAction2ptMade = findViewById(R.id.btnAction2ptMade)
        btnAction2ptMissed = findViewById(R.id.btnAction2ptMissed)
        btnAction3ptMade = findViewById(R.id.btnAction3ptMade)
        btnAction3ptMissed = findViewById(R.id.btnAction3ptMissed)
        btnAction1ptMade = findViewById(R.id.btnAction1ptMade)
        btnAction1ptMissed = findViewById(R.id.btnAction1ptMissed)

        btnActionFoul = findViewById(R.id.btnActionFoul)
        btnActionAssist = findViewById(R.id.btnActionAssist)
        btnActionReboundOff = findViewById(R.id.btnActionReboundOff)
        btnActionReboundDef = findViewById(R.id.btnActionReboundDef)
        btnActionBlock = findViewById(R.id.btnActionBlock)
        btnActionTurnover = findViewById(R.id.btnActionTurnover)
        btnActionSteal = findViewById(R.id.btnActionSteal)

        btnActionDeflection = findViewById(R.id.btnActionDeflection)
        btnActionWU = findViewById(R.id.btnActionWU)
        btnActionBO = findViewById(R.id.btnActionBO)
        btnActionPT = findViewById(R.id.btnActionPT)
        btnActionOR1 = findViewById(R.id.btnActionOR1)
        btnActionOR05 = findViewById(R.id.btnActionOR05)

        btnActionKILLS = findViewById(R.id.btnActionKILLS)
        btnAction4S = findViewById(R.id.btnAction4S)
    }

    /**
     * A button is visible only when its code is selected and the row kind matches. Example:
     * "ADV_KILLS" selected with showForTeam true gives VISIBLE on the Team row (true == true) and
     * GONE on a player row (false != true). An unselected code is GONE on every row.
     */
    private fun setVis(isTeam: Boolean, btn: View, statCode: String, showForTeam: Boolean) {
        if (selectedStats.contains(statCode)) {
            btn.visibility = if (isTeam == showForTeam) View.VISIBLE else View.GONE
        } else {
            btn.visibility = View.GONE
        }
    }

    /**
     * Runs on each selection, so switching between the Team row and a player row swaps the button
     * set each time.
     */
    private fun updateButtonsVisibility(isTeam: Boolean) {
        // 1. Standardowe akcje
        setVis(isTeam, btnAction2ptMade, "STD_2PT", false)
        setVis(isTeam, btnAction2ptMissed, "STD_2PT", false)
        setVis(isTeam, btnAction3ptMade, "STD_3PT", false)
        setVis(isTeam, btnAction3ptMissed, "STD_3PT", false)
        setVis(isTeam, btnAction1ptMade, "STD_1PT", false)
        setVis(isTeam, btnAction1ptMissed, "STD_1PT", false)
        setVis(isTeam, btnActionFoul, "STD_FOUL", false)
        setVis(isTeam, btnActionAssist, "STD_AST", false)
        setVis(isTeam, btnActionReboundOff, "STD_REB_OFF", false)
        setVis(isTeam, btnActionReboundDef, "STD_REB_DEF", false)
        setVis(isTeam, btnActionBlock, "STD_BLK", false)
        setVis(isTeam, btnActionTurnover, "STD_TOV", false)
        setVis(isTeam, btnActionSteal, "STD_STL", false)

        // 2. Zaawansowane
        setVis(isTeam, btnActionDeflection, "ADV_DEF", false)
        setVis(isTeam, btnActionWU, "ADV_WU", false)
        setVis(isTeam, btnActionBO, "ADV_BO", false)
        setVis(isTeam, btnActionPT, "ADV_PT", false)
        setVis(isTeam, btnActionOR1, "ADV_OR1", false)
        setVis(isTeam, btnActionOR05, "ADV_OR05", false)

        // 3. Zespołowe
        setVis(isTeam, btnActionKILLS, "ADV_KILLS", true)
        setVis(isTeam, btnAction4S, "ADV_4S", true)

        // 4. Separator
        val hasAdvancedSelected = selectedStats.any { it.startsWith("ADV_") }
        if (hasAdvancedSelected) {
            val showAdvTeam = isTeam && (selectedStats.contains("ADV_KILLS") || selectedStats.contains("ADV_4S"))
            val showAdvPlayer = !isTeam && (selectedStats.contains("ADV_DEF") || selectedStats.contains("ADV_WU") || selectedStats.contains("ADV_BO") || selectedStats.contains("ADV_PT") || selectedStats.contains("ADV_OR1") || selectedStats.contains("ADV_OR05"))

            if (!showAdvTeam && !showAdvPlayer) {
                textViewAdvancedSeparator.visibility = View.GONE
                flexAdvancedStats.visibility = View.GONE
            } else {
                textViewAdvancedSeparator.visibility = View.VISIBLE
                flexAdvancedStats.visibility = View.VISIBLE
            }
        } else {
            textViewAdvancedSeparator.visibility = View.GONE
            flexAdvancedStats.visibility = View.GONE
        }
    }

    /**
     * A four-column grid over the same players list. The adapter reports taps as positions through
     * the callback, and -1 means deselection.
     */
    private fun setupRecyclerView() {
        playerAdapter = PlayerAdapter(this, players) { position ->
            handlePlayerSelectionFromAdapter(position)
        }
        playerRecyclerView.layoutManager = GridLayoutManager(this, 4)
        playerRecyclerView.adapter = playerAdapter
    }

    /**
     * Turns an adapter position into selection state. -1 clears everything, and an index outside
     * players also clears the selection and tells the adapter to drop its highlight.
     */
    private fun handlePlayerSelectionFromAdapter(adapterPosition: Int) {
        if (adapterPosition == -1) {
            this.selectedPlayerIndex = -1
            actionsPanel.visibility = View.GONE
            selectedPlayerInfo.text = ""
        } else {
            this.selectedPlayerIndex = adapterPosition
            if (this.selectedPlayerIndex >= 0 && this.selectedPlayerIndex < players.size) {
                val player = players[this.selectedPlayerIndex]
                // trim() only matters when the surname is blank, e.g. number 5 with surname ""
                // becomes "Akcje dla: 5" without the trailing space.
                selectedPlayerInfo.text = "Akcje dla: ${player.number} ${player.surname}".trim()
                // The team row is recognized only by the literal surname "Team". Any other surname
                // gets the per-player buttons.
                updateButtonsVisibility(player.surname == "Team")
                actionsPanel.visibility = View.VISIBLE
            } else {
                this.selectedPlayerIndex = -1
                actionsPanel.visibility = View.GONE
                playerAdapter.setSelectedPosition(-1)
            }
        }
    }

    /**
     * Gives a 50 ms vibration and a 150 ms grey flash on the tapped button. Any exception from the
     * vibrator lookup, cast or call is caught and only logged, so the stat is still recorded.
     */
    private fun provideFeedback(view: View) {
        try {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (e: Exception) { Log.e("MatchActivity", "Błąd wibracji: ${e.message}") }

        // The first tint is kept in the view's tag, so a tap during the 150 ms grey flash still
        // restores it and not the grey.
        val originalTint = (view.tag as? ColorStateList) ?: view.backgroundTintList.also { view.tag = it }
        // The grey overrides the button's tint until the delayed restore runs.
        view.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#B0B0B0"))
        // The restore is posted to the view, so it runs on the UI thread after 150 ms and puts
        // back the tint saved in the tag.
        view.postDelayed({ view.backgroundTintList = originalTint }, 150)
    }

    /**
     * Every listener calls provideFeedback first and then updates stats. Shot buttons pass "1",
     * "2" or "3", which match the branches in handleShotAction.
     */
    private fun setupActionListeners() {
        btnAction2ptMade.setOnClickListener { view -> provideFeedback(view); handleShotAction("2", true) }
        btnAction2ptMissed.setOnClickListener { view -> provideFeedback(view); handleShotAction("2", false) }
        btnAction3ptMade.setOnClickListener { view -> provideFeedback(view); handleShotAction("3", true) }
        btnAction3ptMissed.setOnClickListener { view -> provideFeedback(view); handleShotAction("3", false) }
        btnAction1ptMade.setOnClickListener { view -> provideFeedback(view); handleShotAction("1", true) }
        btnAction1ptMissed.setOnClickListener { view -> provideFeedback(view); handleShotAction("1", false) }

        // Each lambda increments one counter on the selected Player and returns the toast text
        // that handleSimpleAction shows.
        btnActionFoul.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.fouls++; "Dodano faul" } }
        btnActionAssist.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.assists++; "Dodano asystę" } }
        btnActionBlock.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.blocks++; "Dodano blok" } }
        btnActionTurnover.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.turnovers++; "Dodano stratę" } }
        btnActionSteal.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.steals++; "Dodano przechwyt" } }
        btnActionReboundOff.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.offensiveRebounds++; "Dodano zbiórkę w ataku" } }
        btnActionReboundDef.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.defensiveRebounds++; "Dodano zbiórkę w obronie" } }

        btnActionDeflection.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.deflections++; "Dodano DEF" } }
        btnActionWU.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.wu++; "Dodano WU" } }
        btnActionBO.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.bo++; "Dodano BO" } }
        btnActionPT.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.pt++; "Dodano PT" } }
        btnActionOR1.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.or1++; "Dodano OR 1" } }
        btnActionOR05.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.or05++; "Dodano OR 0.5" } }

        btnActionKILLS.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.kills++; "Dodano KILLS" } }
        btnAction4S.setOnClickListener { view -> provideFeedback(view); handleSimpleAction { it.fourS++; "Dodano 4S" } }
    }

    /**
     * Applies the lambda only when a valid player is selected, then shows its message and rewrites
     * the draft. With no valid selection, nothing changes and the user is asked to pick a player.
     */
    private fun handleSimpleAction(updateStat: (Player) -> String) {
        if (selectedPlayerIndex != -1 && selectedPlayerIndex < players.size) {
            val player = players[selectedPlayerIndex]
            val message = updateStat(player)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            saveDraftJson()
        } else { Toast.makeText(this, "Wybierz zawodnika", Toast.LENGTH_SHORT).show() }
    }

    /**
     * Attempts go up on every tap and the made counter only when made is true. Example: a made
     * three with 4 attempts and 1 made gives 5 attempts and 2 made. A shotType outside "1", "2"
     * and "3" changes nothing but still shows the toast and saves.
     */
    private fun handleShotAction(shotType: String, made: Boolean) {
        if (selectedPlayerIndex != -1 && selectedPlayerIndex < players.size) {
            val player = players[selectedPlayerIndex]
            when (shotType) {
                "1" -> { player.freeThrowAttempts++; if (made) player.freeThrowMade++ }
                "2" -> { player.twoPointsAttempts++; if (made) player.twoPointsMade++ }
                "3" -> { player.threePointsAttempts++; if (made) player.threePointsMade++ }
            }
            // Builds the confirmation text from the shot type and whether the shot went in.
            val message = "Rzut za $shotType ${if (made) "celny" else "niecelny"} zapisany"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            saveDraftJson()
        } else { Toast.makeText(this, "Wybierz zawodnika", Toast.LENGTH_SHORT).show() }
    }

    /**
     * Rebuilds the whole draft from scratch on each call: a root object with teamName,
     * selectedStats and one object per player holding every counter.
     */
    private fun saveDraftJson() {
        val root = JSONObject()
        root.put("teamName", teamName)
        root.put("selectedStats", JSONArray(selectedStats))
        val playersArray = JSONArray()
        players.forEach { player ->
            val playerJson = JSONObject().apply {
                put("number", player.number)
                put("surname", player.surname)
                put("twoPointsMade", player.twoPointsMade)
                put("twoPointsAttempts", player.twoPointsAttempts)
                put("threePointsMade", player.threePointsMade)
                put("threePointsAttempts", player.threePointsAttempts)
                put("freeThrowMade", player.freeThrowMade)
                put("freeThrowAttempts", player.freeThrowAttempts)
                put("fouls", player.fouls)
                put("assists", player.assists)
                put("blocks", player.blocks)
                put("turnovers", player.turnovers)
                put("steals", player.steals)
                put("offensiveRebounds", player.offensiveRebounds)
                put("defensiveRebounds", player.defensiveRebounds)
                put("deflections", player.deflections)
                put("wu", player.wu)
                put("bo", player.bo)
                put("pt", player.pt)
                put("or1", player.or1)
                put("or05", player.or05)
                put("kills", player.kills)
                put("fourS", player.fourS)
            }
            playersArray.put(playerJson)
        }
        root.put("players", playersArray)

        // mkdirs creates filesDir/matches on first use. Both the draft and the final file are
        // written to this directory.
        val dir = File(filesDir, "matches"); if (!dir.exists()) dir.mkdirs()
        val file = File(dir, DRAFT_FILE_NAME)
        try {
            // FileOutputStream truncates the existing draft before writing, toString(4) indents by
            // four spaces, and use closes the writer. A failure is only logged, so callers cannot
            // tell that the save failed.
            OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use { it.write(root.toString(4)) }
        } catch (e: Exception) { Log.e("MatchActivity", "Błąd zapisu draftu: ${e.message}") }
    }

    /**
     * The Boolean result of delete() is ignored, so a missing draft is simply left alone.
     */
    private fun deleteDraftFile() {
        val file = File(File(filesDir, "matches"), DRAFT_FILE_NAME)
        file.delete()
    }

    /**
     * Returns true only after the whole array has been written and the writer closed, so the
     * caller keeps the draft on any exception.
     */
    private fun saveFinalJson(): Boolean {
        // The final file is a bare array with every counter. The draft also stores teamName and
        // selectedStats in a root object.
        val roster = JSONArray().apply {
            players.forEach { player ->
                put(JSONObject().apply {
                    put("number", player.number)
                    put("surname", player.surname)
                    put("twoPointsMade", player.twoPointsMade)
                    put("twoPointsAttempts", player.twoPointsAttempts)
                    put("threePointsMade", player.threePointsMade)
                    put("threePointsAttempts", player.threePointsAttempts)
                    put("freeThrowMade", player.freeThrowMade)
                    put("freeThrowAttempts", player.freeThrowAttempts)
                    put("fouls", player.fouls)
                    put("assists", player.assists)
                    put("blocks", player.blocks)
                    put("turnovers", player.turnovers)
                    put("steals", player.steals)
                    put("offensiveRebounds", player.offensiveRebounds)
                    put("defensiveRebounds", player.defensiveRebounds)
                    put("deflections", player.deflections)
                    put("wu", player.wu)
                    put("bo", player.bo)
                    put("pt", player.pt)
                    put("or1", player.or1)
                    put("or05", player.or05)
                    put("kills", player.kills)
                    put("fourS", player.fourS)
                })
            }
        }
        // The timestamp has one-second resolution and uses the default locale, so two saves for
        // the same team within one second produce the same file name.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // The team name goes into the file name unchanged, e.g. team "Orły" gives
        // "match_stats_Orły_<timestamp>.json".
        val filename = "match_stats_${teamName}_$timestamp.json"
        val dir = File(filesDir, "matches")
        val file = File(dir, filename)
        return try {
            // The stream truncates any file that already has this name, and true is returned only
            // after use has closed the writer.
            OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use { it.write(roster.toString(4)) }
            true
        } catch (e: Exception) { e.printStackTrace(); false }
    }
}
