/*
 * Shows one shop's details in a bottom sheet. newInstance puts the Shop and an AnalyticsScreen
 * into the arguments, and onCreate reads them back and attaches the view model. onCreateView binds
 * the layout to the view model and loads two images with Glide. It also renders the markdown texts
 * and hides the sections whose values are missing. Link taps in the description go through
 * LinkPlugin to viewModel.openLink, and both the close button and dialog dismissal call the
 * optional dismissListener.
 */
package app.location2

import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import analytics.AnalyticsScreen
import app.binding.DetailsBinding
import app.discount.sheet.Shop
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.ImageTransformation
import dk.ixlaren.trygoverskud.utils.trackScreen
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.core.spans.CustomTypefaceSpan
import org.commonmark.node.StrongEmphasis

class ShopDetailsFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment. onCreate attaches it to the fragment lifecycle before onCreateView
     * reads any of its properties.
     */
    private val viewModel by viewModels<LocationViewModel>()
    private lateinit var binding: DetailsBinding
    /**
     * Despite its name this holds the Shop from the arguments. onStart and viewModel.attach both
     * depend on it being set in onCreate.
     */
    private lateinit var locationViewModel: Shop
    /**
     * Optional callback and a plain field, not part of the arguments. While it is null, the close
     * button and dismissal do nothing beyond the default behaviour.
     */
    private var dismissListener: Function0<Unit>? = null
    private lateinit var screen: AnalyticsScreen

    /**
     * onStart runs after onCreate, so both lateinit fields are set here. The screen is tracked
     * every time the fragment starts, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        trackScreen(
            screen, mapOf(
                "location" to locationViewModel.id,
                "location_name" to locationViewModel.name,
                "location_uuid" to locationViewModel.uuid
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! and the cast on the next line throw if the arguments or either extra are missing,
        // so the fragment must be created through newInstance.
        locationViewModel = arguments?.getParcelable<Shop>(EXTRA_SHOP_DETAILS)!!
        screen = arguments?.getSerializable(EXTRA_SCREEN) as AnalyticsScreen
        viewModel.attach(lifecycle, locationViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_details, container, false)
        // Uses the view's lifecycle so data-binding observers stop when the view is destroyed,
        // even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setItem(viewModel)
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // OR-ing the flag adds underlining without clearing the view's existing paint flags.
        binding.actionButton.paintFlags =
            binding.actionButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.footerTitle.paintFlags =
            binding.footerTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.actionButton.setOnClickListener { viewModel.openUrl() }
        binding.footerTitle.setOnClickListener { viewModel.openNavigation() }
        binding.footerSubtitle.setOnClickListener { viewModel.dialPhone() }

        Glide.with(requireContext()).load(viewModel.openingHours)
            .transform(ImageTransformation(ImageTransformation.defaultConfig))
            .into(binding.iconView)
        Glide.with(requireContext()).load(viewModel.code)
            .transform(ImageTransformation(ImageTransformation.defaultConfig))
            .into(binding.logoView)

        // A null subtitle renders as empty text. The LinkPlugin reroutes link taps and changes how
        // bold text is drawn.
        binding.descriptionView.text =
            Markwon.builder(requireContext()).usePlugin(LinkPlugin(viewModel, this))
                .build().toMarkdown(viewModel.subtitle ?: "")
        // Without LinkMovementMethod the link spans in the description would not react to taps.
        binding.descriptionView.movementMethod = LinkMovementMethod.getInstance()

        // For example, if only minimumSpend is set, detailsContainer and actionContainer stay
        // visible and footerContainer is hidden.
        val areAllValuesNull = listOf(
            viewModel.maxRewardFirstVisit,
            viewModel.maxRewardStandard,
            viewModel.minimumSpend,
            viewModel.minimumSpendFallback
        ).all { it.isNullOrEmpty() }
        binding.detailsContainer.isGone = areAllValuesNull
        binding.actionContainer.isGone =
            viewModel.maxRewardFirstVisit.isNullOrEmpty() && viewModel.minimumSpend.isNullOrEmpty()
        binding.footerContainer.isGone =
            viewModel.maxRewardStandard.isNullOrEmpty() && viewModel.minimumSpendFallback.isNullOrEmpty()

        // A plain Markwon without LinkPlugin, so these four texts get neither the custom link
        // handling nor the custom bold span.
        val markwon = Markwon.create(requireContext())
        // Only null hides the single view. An empty string leaves it visible with empty text,
        // although the containers above treat empty as missing.
        viewModel.minimumSpend?.let {
            binding.labelView.text = markwon.toMarkdown(it)
        }
            ?: binding.labelView.let { it.visibility = View.GONE }

        viewModel.maxRewardFirstVisit?.let {
            binding.valueView.text = markwon.toMarkdown(it)
        }
            ?: binding.valueView.let { it.visibility = View.GONE }

        viewModel.minimumSpendFallback?.let {
            binding.noteView.text = markwon.toMarkdown(it)
        }
            ?: binding.noteView.let { it.visibility = View.GONE }

        viewModel.maxRewardStandard?.let {
            binding.footnoteView.text = markwon.toMarkdown(it)
        }
            ?: binding.footnoteView.let { it.visibility = View.GONE }

        // The dialog already exists when onCreateView runs, so both listeners are attached here.
        dialog?.setOnShowListener { expandSheet(it) }
        dialog?.setOnDismissListener { onSheetDismiss(it) }

        return binding.root
    }

    /**
     * Does not dismiss the sheet itself. Closing depends entirely on what dismissListener does.
     */
    private fun onCloseClick(widget: View) {
        dismissListener?.invoke()
    }

    // Opens the bottom sheet fully expanded.
    private fun expandSheet(it: DialogInterface) {
        // as? gives null for any other dialog type, and then the sheet state is left unchanged.
        val d = it as? BottomSheetDialog
        val bottomSheet = d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
        }
    }

    /**
     * Calls the same callback as the close button. If that callback dismisses the sheet, one close
     * tap invokes it twice.
     */
    private fun onSheetDismiss(it: DialogInterface) {
        dismissListener?.invoke()
    }

    /**
     * Markwon plugin that gives the description custom link handling and custom bold rendering.
     */
    class LinkPlugin(
        private val viewModel: LocationViewModel,
        private val fragment: ShopDetailsFragment
    ) : AbstractMarkwonPlugin() {
        private fun onLinkClick(
            viewModel: LocationViewModel,
            fragment: ShopDetailsFragment,
            view: View,
            link: String
        ) {
            // Passes the fragment's dismissListener as it stands at tap time, so a listener set
            // after the view was built is still used.
            viewModel.openLink(link, fragment.dismissListener)
        }

        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            // Replaces Markwon's default link opening, so every link tap in the description goes
            // to onLinkClick.
            builder.linkResolver { view, link -> onLinkClick(viewModel, fragment, view, link) }
        }

        // Extra-bold sans-serif where font weights are supported (API 28+), plain bold otherwise.
        private fun createBoldSpan(configuration: MarkwonConfiguration, props: RenderProps): Any {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Typeface.create with a numeric weight exists only from API 28, which is why the
                // SDK check guards it.
                val typeface = Typeface.create(Typeface.SANS_SERIF, 800, false)
                CustomTypefaceSpan.create(
                    typeface
                )
            } else {
                StyleSpan(Typeface.BOLD)
            }
        }

        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
            super.configureSpansFactory(builder)
            // Every StrongEmphasis node gets the span created by createBoldSpan in place of the default
            // rendering.
            builder.setFactory(StrongEmphasis::class.java) { configuration, props ->
                createBoldSpan(
                    configuration,
                    props
                )
            }
        }
    }

    /**
     * A later call replaces the previous listener. Since it is a plain field, a fragment recreated
     * by the system starts with no listener.
     */
    fun setDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    companion object {
        private const val EXTRA_SHOP_DETAILS = "EXTRA_SHOP_DETAILS"
        private const val EXTRA_SCREEN = "EXTRA_SCREEN"

        /**
         * Only newInstance fills the arguments that onCreate requires.
         */
        fun newInstance(
            locationViewModel: Shop,
            screen: AnalyticsScreen
        ): ShopDetailsFragment {
            val fragment = ShopDetailsFragment()

            // A fresh Bundle is created here, so the two !! calls below cannot fail.
            fragment.arguments = Bundle()
            fragment.arguments!!.putParcelable(
                EXTRA_SHOP_DETAILS, locationViewModel
            )
            // screen is kept in the arguments, so it is restored when the fragment is recreated.
            fragment.arguments!!.putSerializable(EXTRA_SCREEN, screen)
            return fragment
        }
    }
}
