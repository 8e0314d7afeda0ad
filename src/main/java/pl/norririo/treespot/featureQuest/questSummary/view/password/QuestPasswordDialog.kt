/*
 * Hosts the letter-guessing adapter in a dialog fragment sized to 92% of the screen width and
 * reports the outcome through passwordListener. The masked and full passwords come from the
 * arguments bundle. On recreation, the partly guessed text saved in onSaveInstanceState replaces
 * the masked one. onViewStateRestored builds the adapter, keeps currentPassword in step with each
 * correct letter, moves focus to the next blank and, once no blank is left, submits the full
 * password and dismisses. The save button instead submits whatever currentPassword holds at that
 * moment.
 */
package pl.norririo.treespot.featureQuest.questSummary.view.password

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.view_utils_library.hideKeyboard
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showKeyboard
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.DialogPasswordBinding

class QuestPasswordDialog : DialogFragment() {

    /**
     * password is the text as revealed so far, with "_" at unguessed positions, and fullPassword
     * is the complete answer.
     */
    class Password(val password: String, val fullPassword: String)

    companion object {

        /**
         * Bundle keys: the first two are read from the fragment arguments, and the third from the
         * saved instance state.
         */
        const val passwordTag = "PasswordDialog_password"
        const val fullPasswordTag = "PasswordDialog_fullPassword"
        const val passwordRestore = "PasswordDialog_passwordRestore"

        /**
         * Searches from index to the end, then wraps to the start. For ["a","_","b","_"] and index
         * 2 it returns 3. For index 3 after that blank is filled it returns 1. It returns -1 when
         * no blank exists anywhere. index must lie in 0..letters.size, or subList throws.
         */
        fun findNextLetter(index: Int, letters: List<String>): Int {
            val list = letters.subList(index, letters.size)
            return list.indexOfFirst { it.contains("_") }.let {
                if (it == -1) {
                    letters.indexOfFirst { it.contains("_") }
                } else index + it
            }
        }

        /**
         * RecyclerView rejects notifyDataSetChanged while it is computing a layout, so in that
         * case the refresh waits until the list reports an idle scroll state.
         */
        private fun scrollToFocus(dialog: QuestPasswordDialog, adapter: PasswordAdapter) {
            if (dialog.viewBinding.passwordList.isComputingLayout) {
                dialog.doOnRecyclerReady { adapter.focus() }
            } else {
                adapter.focus()
            }
        }
    }

    var passwordListener: ((Password) -> Unit)? = null

    private val viewBinding by lazyFragment { DialogPasswordBinding.inflate(layoutInflater) }

    private var currentPassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Screen width in pixels, read from the activity's default display.
            val width = requireActivity().windowManager.defaultDisplay.run {
                Point().also(::getSize).x
            }

            window?.run {
                setLayout(
                    (width * 0.92f).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
            // Transparent window background so only the layout's own background shows.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * The listener removes itself before calling onReady, so each call runs onReady at most once.
     */
    private fun doOnRecyclerReady(onReady: () -> Unit) {
        viewBinding.passwordList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewBinding.passwordList.removeOnScrollListener(this)
                    onReady()
                }
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        with(arguments) {
            val fullPassword = this?.getString(fullPasswordTag).orEmpty()

            // On first creation the masked password comes from the arguments. After recreation the
            // saved progress is used, so letters already revealed are kept.
            val currentSaved = if (savedInstanceState == null) {
                this?.getString(passwordTag)
            } else {
                savedInstanceState.getString(passwordRestore)
            }.orEmpty()
            currentPassword = currentSaved

            val adapter = PasswordAdapter(
                requireContext(), currentSaved, fullPassword
            )
            viewBinding.passwordList.layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.CENTER
            }
            viewBinding.passwordList.adapter = adapter
            // letters is the adapter's own list, so the joined text already includes the letter
            // just accepted.
            adapter.letterCompleted = { (index, letters) ->

                //Submit the full password once no hidden letter is left
                currentPassword = letters.joinToString("")
                if (findNextLetter(index, letters) != -1) {
                    scrollToFocus(this@QuestPasswordDialog, adapter)
                } else {
                    // Both fields carry the full answer here, because every blank has been filled.
                    passwordListener?.invoke(Password(password = fullPassword, fullPassword = fullPassword))
                    context?.hideKeyboard(requireView())
                    dismiss()
                }
            }

            //If there is a place for hidden letter on which user did not put one
            // Focus and show keyboard
            if (currentSaved.indexOf("_") != -1) {
                scrollToFocus(this@QuestPasswordDialog, adapter)
                context?.showKeyboard()
            }

            with(viewBinding) {
                save.onClick {
                    // currentPassword may still contain "_" at blanks the user has not guessed
                    // yet.
                    passwordListener?.invoke(Password(password = currentPassword, fullPassword = fullPassword))
                    context?.hideKeyboard(requireView())
                    dismiss()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewStateRestored under the passwordRestore key.
        outState.putString(passwordRestore, currentPassword)
    }
}
