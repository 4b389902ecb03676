/*
 * Shows a list of players in a RecyclerView and tracks at most one selected row by its index in
 * currentSelection, where -1 means none. A tap toggles the selection, redraws only the old and new
 * rows and passes the new index to onPlayerClickListener. Outside code can move the highlight
 * through setSelectedPosition.
 */
package com.example.bballstats

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.bballstats.databinding.ListItemPlayerBinding

class PlayerAdapter(
    private val context: Context,
    private val players: List<Player>,
    private val onPlayerClickListener: (Int) -> Unit
) : RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>() {

    /**
     * This is an adapter position, not a player identity, so it refers to whichever player is at
     * that index.
     */
    private var currentSelection = -1

    val selectedPosition: Int
        get() = currentSelection

    inner class PlayerViewHolder(val binding: ListItemPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(player: Player, isSelected: Boolean) {
            // Only a surname that exactly equals "Team" gets this layout. It shows "Team" in the
            // number field and a blank surname.
            if (player.surname == "Team") {
                // Используем TextView tvPlayerNumber для "Team"
                binding.tvPlayerNumber.text = "Team"
                // Because holders are recycled, both text fields are set in both branches so no
                // text is left over from an earlier player.
                binding.tvPlayerSurname.text = ""
            } else {
                binding.tvPlayerNumber.text = player.number
                binding.tvPlayerSurname.text = player.surname
            }

            binding.root.isSelected = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        // Надуваем ListItemPlayerBinding.inflate
        val binding = ListItemPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = players[position]
        val isSelected = (position == currentSelection)
        holder.bind(player, isSelected)

        holder.binding.root.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, because rows
            // can shift after binding. NO_POSITION means the row is no longer laid out, so the
            // click is ignored.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener

            // The old index is kept so that row can be redrawn without its highlight.
            val previouslySelected = currentSelection
            // Логика клика: если нажали на уже выбранный, снимаем выделение (currentSelection = -1)
            if (currentSelection == currentPosition) {
                currentSelection = -1
            } else {
                currentSelection = currentPosition
            }

            // Обновляем только элементы, которые изменили состояние (выбрались/сняли выделение)
            if (previouslySelected != -1) {
                notifyItemChanged(previouslySelected)
            }
            if (currentSelection != -1) {
                notifyItemChanged(currentSelection)
            }

            // With row 2 selected, tapping row 2 refreshes it and passes -1. Tapping row 5 instead
            // refreshes rows 2 and 5 and passes 5.
            onPlayerClickListener(currentSelection)
        }
    }

    override fun getItemCount(): Int = players.size

    // Функция для принудительного обновления выбора извне
    fun setSelectedPosition(position: Int) {
        // The caller must pass -1 or a valid index. Unlike a tap, this does not toggle and does
        // not call onPlayerClickListener.
        val oldSelection = currentSelection
        currentSelection = position

        if (oldSelection != -1) notifyItemChanged(oldSelection)
        if (currentSelection != -1) notifyItemChanged(currentSelection)
    }
}
