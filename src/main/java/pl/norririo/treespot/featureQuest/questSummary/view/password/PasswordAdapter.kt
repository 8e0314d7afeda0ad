/*
 * Shows a password as one single-character EditText per letter. Entries containing "_" are
 * editable blanks, and all other entries are fixed, read-only letters. Each bind installs a
 * per-row handler that the holder's TextWatcher calls after every edit. When the typed text
 * matches the same position of the full password, ignoring case, the full password's letter is
 * written into the shared letters list, focusPosition moves to the next blank, and the position
 * and list are reported through letterCompleted. The owner refreshes focus by calling focus(),
 * which rebinds every row so the one at focusPosition asks for focus.
 */
package pl.norririo.treespot.featureQuest.questSummary.view.password

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.library.view_utils_library.loadColorAttr
import pl.norririo.library.view_utils_library.setAlphaOnColor
import pl.norririo.treespot.featureQuest.R
import java.util.Locale

/**
 * fullPassword must be at least as long as password, because onBindViewHolder reads fullLetters at
 * every position of letters.
 */
class PasswordAdapter(val context: Context, password: String, fullPassword: String) :
    RecyclerView.Adapter<PasswordAdapter.PasswordViewHolder>() {

    /**
     * Called once for each correctly filled blank, with its position and the adapter's own letters
     * list, which already holds the accepted letter.
     */
    var letterCompleted: ((Pair<Int, List<String>>) -> Unit)? = null

    val letters = password.map { it.toString() }.toMutableList()
    private val fullLetters = fullPassword.map { it.toString() }
    /**
     * This is -1 when there is no blank, and then bind never requests focus because no row
     * position equals it.
     */
    var focusPosition = letters.indexOfFirst { it.contains("_") }

    inner class PasswordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val letterText: EditText = itemView.findViewById(R.id.letter)
        /**
         * Replaced on each bind, so a recycled holder reacts with the rules of the row it
         * currently shows, while the watcher itself is added only once per holder in init.
         */
        private var onTextChanged: ((String) -> Unit)? = null

        init {
            letterText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    this@PasswordViewHolder.onTextChanged?.invoke(s?.toString().orEmpty())
                }
            })
        }

        fun bind(letter: String, fullLetter: String) {
            if (layoutPosition == focusPosition) {
                letterText.requestFocus()
            }
            if (letter.contains("_")) {
                letterText.setBackgroundResource(R.drawable.ic_letter_empty)
                letterText.backgroundTintList =
                    ColorStateList.valueOf(context.loadColorAttr(R.attr.colorOnSurface))
                letterText.hint = "?"
                letterText.setText("")
                letterText.isEnabled = true
                // Both sides are lowercased in the default locale, so typing "a" where the full
                // password has "A" matches and letters gets "A". An empty text brings back the
                // blank look with the text at alpha 50. Any other text gets the error tint and is
                // not stored in letters.
                onTextChanged = { newLetter ->
                    if (newLetter.lowercase(Locale.getDefault()) == fullLetter.lowercase(Locale.getDefault())) {
                        //Keep the letter case of the full password
                        if (newLetter != fullLetter) {
                            letters[layoutPosition] = fullLetter
                        } else {
                            letters[layoutPosition] = newLetter
                        }
                        letterText.setBackgroundResource(R.drawable.ic_letter_filled)
                        letterText.backgroundTintList =
                            ColorStateList.valueOf(context.loadColorAttr(R.attr.colorOnSurface))
                        letterText.setTextColor(context.loadColorAttr(R.attr.colorOnSurface))
                        // Wraps around to the first blank when none follows this position, and
                        // gives -1 once every blank is filled.
                        focusPosition = QuestPasswordDialog.findNextLetter(layoutPosition, letters)
                        letterCompleted?.invoke(layoutPosition to letters)
                    } else if (newLetter.isEmpty()) {
                        letterText.setBackgroundResource(R.drawable.ic_letter_empty)
                        letterText.backgroundTintList =
                            ColorStateList.valueOf(context.loadColorAttr(R.attr.colorOnSurface))
                        letterText.setTextColor(
                            context.loadColorAttr(R.attr.colorOnSurface).setAlphaOnColor(50)
                        )
                    } else {
                        letterText.setBackgroundResource(R.drawable.ic_letter_empty)
                        letterText.backgroundTintList =
                            ColorStateList.valueOf(context.loadColorAttr(R.attr.colorError))
                        letterText.setTextColor(context.loadColorAttr(R.attr.colorError))
                    }
                }
            } else {
                // Cleared before setText so that writing the fixed letter runs no handler left
                // over from a blank previously bound to this holder.
                onTextChanged = {}
                letterText.setText(letter)
                letterText.isEnabled = false
                letterText.setBackgroundResource(R.drawable.ic_letter_filled)
                // Empty or space entries, such as gaps between words, get a transparent tint so
                // that only real letters show a box.
                if (letter.isEmpty() || letter.contains(" ")) {
                    letterText.backgroundTintList =
                        ColorStateList.valueOf(context.loadColor(R.color.transparent))
                } else {
                    letterText.backgroundTintList =
                        ColorStateList.valueOf(context.loadColorAttr(R.attr.colorPrimary))
                }
                letterText.setTextColor(context.loadColorAttr(R.attr.colorPrimary))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordViewHolder {
        return PasswordViewHolder(
            LayoutInflater.from(context).inflate(R.layout.row_letter, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return letters.count()
    }

    override fun onBindViewHolder(holder: PasswordViewHolder, position: Int) {
        holder.bind(letters[position], fullLetters[position])
    }

    /**
     * Rebinds every row rather than one, so the row at the new focusPosition requests focus. The
     * dialog routes this call through scrollToFocus so it does not run while the RecyclerView is
     * computing a layout.
     */
    fun focus() {
        notifyDataSetChanged()
    }
}
