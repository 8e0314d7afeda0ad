/*
 * Shows photos in a ViewPager it builds itself, each page a centre-cropped ImageView filled by
 * Photo.Loader with the builder's placeholder. load swaps the list and refreshes the adapter once
 * the view exists; before that, the adapter made in onCreateView reads the list when it is
 * created.
 */
package pl.norririo.library.photopager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.dabrowagornicza.R

/**
 * Pages through photos, the placeholder shown while one loads. A scrollable pager moves to the
 * next photo every scrollInterval milliseconds and starts over after the last. A tap on a photo
 * calls the item click listener.
 */
class PhotoPager : AutoScrollPager() {
    internal var placeholder: Int? = null

    private var photos: List<Photo> = listOf()
    private var onItemClick: (() -> Unit)? = null
    fun load(photos: List<Photo>) {
        this.photos = photos
        pager?.adapter?.notifyDataSetChanged()
    }

    fun setOnItemClick(listener: () -> Unit) {
        onItemClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(inflater.context).apply { id = R.id.photo_pager }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = photos.size
            // Each page's key object is its ImageView, so isViewFromObject checks identity and
            // destroyItem removes that same view.
            override fun isViewFromObject(view: View, item: Any) = view === item
            // POSITION_NONE makes every page be rebuilt when load changes the list, even if a
            // photo stayed at the same position.
            override fun getItemPosition(item: Any) = POSITION_NONE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                // The placeholder is added only when the builder set one; a Url photo shows it
                // until its bitmap arrives.
                photos[position].load(image).apply { placeholder?.let { addPlaceholder(it) } }.loadInto(image)
                image.setOnClickListener { onItemClick?.invoke() }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        this.pager = pager
        return pager
    }
}
