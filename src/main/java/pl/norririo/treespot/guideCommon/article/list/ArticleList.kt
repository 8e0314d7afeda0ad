package pl.norririo.treespot.guideCommon.article.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.NormalRecyclerView
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.guideCommon.article.Article

/**
 * A list of articles; the view holder manager given to initialize draws their rows.
 */
class ArticleList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NormalRecyclerView<Article>(context, attrs, DefaultItemCallback())
