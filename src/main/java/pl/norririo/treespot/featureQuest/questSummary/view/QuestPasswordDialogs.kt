package pl.norririo.treespot.featureQuest.questSummary.view

import android.os.Bundle
import pl.norririo.treespot.featureQuest.questSummary.view.password.QuestPasswordDialog

/**
 * The password dialog for [password] (the user's, "_" for each letter to guess) of [fullPassword].
 */
fun QuestPasswordDialog.Companion.newInstance(password: String, fullPassword: String) = QuestPasswordDialog().apply {
    arguments = Bundle().apply {
        putString(QuestPasswordDialog.passwordTag, password)
        putString(QuestPasswordDialog.fullPasswordTag, fullPassword)
    }
}

fun QuestPasswordDialog.setPasswordListener(listener: (QuestPasswordDialog.Password) -> Unit) {
    passwordListener = listener
}
