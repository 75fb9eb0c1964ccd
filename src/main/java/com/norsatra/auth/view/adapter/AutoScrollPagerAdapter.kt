/*
 * Turns a list of drawable ids into ViewPager pages, one inflated ImageView per id. Each page's
 * root view is both what instantiateItem adds to the container and the key the pager hands back to
 * isViewFromObject and destroyItem.
 */
package com.norsatra.auth.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.norsatra.databinding.ItemPageIndicatorBinding

/**
 * One full-screen image a page, in the order of imageResourceIds (drawable ids). LandingPageFragment
 * moves the pages itself.
 */
class AutoScrollPagerAdapter(
    private val context: Context,
    private val imageResourceIds: List<Int>
) : PagerAdapter() {

    override fun getCount(): Int = imageResourceIds.size

    /**
     * An identity check is enough because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated unattached so that the explicit addView below is the only place it
        // enters the container.
        val binding = ItemPageIndicatorBinding.inflate(LayoutInflater.from(context), container, false)
        (binding.root as ImageView).setImageResource(imageResourceIds[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
