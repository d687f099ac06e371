/*
 * Builds one intro page from its index argument. It picks a layout and a list of string resources
 * for that index, inflates the layout, and fills the TextViews it finds, in depth-first order,
 * with those strings.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dk.ixlaren.trygoverskud.R

/**
 * One intro page: page 0 greets, page 1 shows the teasers, pages 2 and 3 explain the steps. The
 * page's texts fill its text views in layout order.
 */
class OnboardingPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireArguments throws unless the fragment was made by newInstance. The modulo wraps
        // indexes past the last page, so page 5 uses 5 % 4 = 1, the teaser layout.
        val page = requireArguments().getInt(ARG_PAGE) % LAYOUTS.size
        val view = inflater.inflate(LAYOUTS[page], container, false)
        // zip stops at the shorter list. Extra TextViews keep their layout text, and extra strings
        // are dropped.
        textViews(view).zip(TEXTS[page]).forEach { (textView, text) -> textView.setText(text) }
        return view
    }

    /**
     * Searches depth-first, children in index order. Subclasses of TextView such as Button or
     * EditText count too, and a found TextView is not searched further.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val ARG_PAGE = "page"
        /**
         * Pages 2 and 3 share one layout and differ only in their texts.
         */
        private val LAYOUTS = intArrayOf(R.layout.fragment_welcome, R.layout.view_teasers, R.layout.fragment_getting_started, R.layout.fragment_getting_started)
        private val TEXTS = listOf(
            listOf(R.string.onboarding_page_welcome_title, R.string.onboarding_page_welcome_subtitle),
            listOf(R.string.onboarding_page_teaser_first, R.string.onboarding_page_teaser_second, R.string.onboarding_page_teaser_third),
            listOf(R.string.onboarding_page_link_title, R.string.onboarding_page_link_subtitle),
            listOf(R.string.onboarding_page_shop_title, R.string.onboarding_page_shop_subtitle)
        )

        /**
         * The index is kept in the arguments bundle, so a page the fragment manager recreates gets
         * the same index.
         */
        fun newInstance(page: Int) = OnboardingPageFragment().apply { arguments = Bundle().apply { putInt(ARG_PAGE, page) } }
    }
}
