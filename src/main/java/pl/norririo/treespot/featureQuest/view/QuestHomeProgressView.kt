/*
 * Compound view for quest home progress whose whole content is its inflated layout binding.
 */
package pl.norririo.treespot.featureQuest.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.featureQuest.databinding.ViewQuestHomeProgressBinding

class QuestHomeProgressView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated views as children of this layout, so the view is complete
     * once constructed.
     */
    private val viewBinding = ViewQuestHomeProgressBinding.inflate(context.layoutInflater, this, true)
}
