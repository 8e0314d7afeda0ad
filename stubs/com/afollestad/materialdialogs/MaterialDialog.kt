// Stand-in for the material-dialogs library (com.afollestad.material-dialogs:core 0.9.6.0): the
// served release is built on the old android.support libraries and its resources need
// materialprogressbar, so it cannot load beside AndroidX. This keeps the members the app calls
// (a titled input dialog) on top of AndroidX's AlertDialog.
package com.afollestad.materialdialogs

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

enum class GravityEnum(val gravity: Int) {
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), END(Gravity.END)
}

class MaterialDialog private constructor(val dialog: AlertDialog, val inputEditText: EditText?) {

    fun interface InputCallback {
        fun onInput(dialog: MaterialDialog, input: CharSequence)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var titleGravity = GravityEnum.START
        private var content: CharSequence? = null
        private var input: Triple<CharSequence, CharSequence, Boolean>? = null
        private var inputCallback: InputCallback? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null

        fun title(title: CharSequence) = apply { this.title = title }

        fun titleGravity(gravity: GravityEnum) = apply { titleGravity = gravity }

        fun content(content: CharSequence) = apply { this.content = content }

        /** An empty input is refused unless [allowEmptyInput]: the dialog stays open. */
        fun input(hint: CharSequence, prefill: CharSequence, allowEmptyInput: Boolean, callback: InputCallback) = apply {
            input = Triple(hint, prefill, allowEmptyInput)
            inputCallback = callback
        }

        fun cancelListener(listener: DialogInterface.OnCancelListener) = apply { cancelListener = listener }

        fun build(): MaterialDialog {
            val editText = input?.let { (hint, prefill) -> EditText(context).apply { this.hint = hint; setText(prefill) } }
            val titleView = title?.let { TextView(context).apply { text = it; gravity = titleGravity.gravity; setPadding(48, 48, 48, 0); textSize = 20f } }
            val alertDialog = AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setMessage(content)
                .setView(editText)
                .setOnCancelListener(cancelListener)
                .setPositiveButton(android.R.string.ok, null)
                .create()
            val materialDialog = MaterialDialog(alertDialog, editText)
            alertDialog.setOnShowListener {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val text = editText?.text ?: ""
                    // In the material-dialogs library the positive button is disabled while the
                    // input is empty and empty input is not allowed; here the button stays enabled
                    // and a click simply does nothing.
                    if (editText != null && text.isEmpty() && input?.third == false) return@setOnClickListener
                    inputCallback?.onInput(materialDialog, text)
                    alertDialog.dismiss()
                }
            }
            return materialDialog
        }
    }
}
