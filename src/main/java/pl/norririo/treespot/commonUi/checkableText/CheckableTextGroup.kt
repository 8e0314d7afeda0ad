package pl.norririo.treespot.commonUi.checkableText

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * Texts of which one at a time is checked, e.g. the orders a list can be sorted in.
 */
class CheckableTextGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs)
