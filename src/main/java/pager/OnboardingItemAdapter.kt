/*
 * Supplies a fixed number of full-size colored pages to a RecyclerView. When the list has no
 * layout manager, a horizontal LinearLayoutManager is set so the items sit side by side.
 */
package pager

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.ixlaren.trygoverskud.R

/**
 * The backgrounds behind the intro pages, one full-width item a page; the welcome screen scrolls
 * the list along with its pager.
 */
class OnboardingItemAdapter(private val context: Context, private val pageCount: Int) : RecyclerView.Adapter<OnboardingItemAdapter.ViewHolder>() {
    /**
     * The four colors are reused in turn. For example, position 5 takes index 5 % 4 = 1, the
     * second color.
     */
    private val backgrounds = intArrayOf(
        R.color.onboarding_background_0,
        R.color.onboarding_background_1,
        R.color.onboarding_background_2,
        R.color.onboarding_background_3
    )

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A manager set beforehand, for example in layout XML, is kept.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_welcome_background, parent, false)
        // Replaces the inflated params so each item fills the list in both directions, giving one
        // page per list width.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, backgrounds[position % backgrounds.size]))
    }

    /**
     * pageCount comes from the caller and is not tied to the number of colors.
     */
    override fun getItemCount(): Int = pageCount
}
