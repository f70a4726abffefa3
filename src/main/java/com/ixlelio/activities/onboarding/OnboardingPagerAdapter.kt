/*
 * Supplies the onboarding pager with four fixed pages, each made of a title, a description and an
 * illustration taken from resource IDs. Each holder inflates one shared page layout. On bind, the
 * adapter picks the entry at the page position from three parallel lists, and the holder resolves
 * those IDs to text and a drawable.
 */
package com.ixlelio.activities.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlelio.R

class OnboardingPagerAdapter : RecyclerView.Adapter<OnboardingPagerAdapter.ViewHolder>() {

    /**
     * Titles, images and description are parallel lists, where index i of each belongs to page i,
     * so all three must keep the same length and order.
     */
    private val titles = listOf(
        R.string.onboarding_welcome,
        R.string.onboarding_worry_free,
        R.string.onboarding_always_secure,
        R.string.onboarding_always_with_you
    )

    private val images = listOf(
        R.drawable.onboarding_1,
        R.drawable.onboarding_2,
        R.drawable.onboarding_3,
        R.drawable.onboarding_4
    )

    private val description = listOf(
        R.string.onboarding_welcome_message,
        R.string.onboarding_worry_free_message,
        R.string.onboarding_always_secure_message,
        R.string.onboarding_always_with_you_message
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.activity_onboarding_pager_fragment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTitle(titles[position])
        holder.bindDescription(description[position])
        holder.bindImage(images[position])
    }

    override fun getItemCount(): Int {
        // The page count comes from titles alone, so a shorter images or description list would
        // throw IndexOutOfBoundsException in onBindViewHolder.
        return titles.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTitle(title: Int) {
            itemView.findViewById<TextView>(R.id.onboarding_title).text =
                itemView.context.resources.getString(title)
        }
        fun bindDescription(description: Int) {
            itemView.findViewById<TextView>(R.id.onboarding_description).text =
                itemView.context.resources.getString(description)
        }

        fun bindImage(image: Int) {
            val illustration: ImageView = itemView.findViewById(R.id.onboarding_illustration)
            // Passing null as the theme loads the drawable without resolving theme attributes.
            illustration.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    image,
                    null
                )
            )

        }
    }
}
