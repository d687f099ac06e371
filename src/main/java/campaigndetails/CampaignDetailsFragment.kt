/*
 * Shows one campaign's details in a bottom sheet. newInstance puts the campaign into the
 * arguments, onCreate reads it back and hands it to the view model, and onCreateView binds the
 * layout, loads the image with Glide and renders the description as Markdown, with bold text and
 * link taps handled here. The optional listener is invoked from the action button, the primary
 * button and every dialog dismissal, and it is passed along with link taps. When the dialog shows,
 * the sheet is forced open to its expanded state, and onResume reports a screen view with the
 * campaign's uuid and name.
 */
package campaigndetails

import android.content.DialogInterface
import android.os.Bundle
import android.graphics.Typeface
import android.os.Build
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.spans.CustomTypefaceSpan
import org.commonmark.node.StrongEmphasis

import app.binding.ProfileImageBinding

import campaigns.CampaignViewModel

import analytics.AnalyticsScreen

import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.ImageTransformation
import dk.ixlaren.trygoverskud.utils.trackScreen

class CampaignDetailsFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment. onCreate runs before onCreateView, so setup has already received
     * the campaign when the view reads imageUrl and description.
     */
    private val viewModel: SummaryViewModel by viewModels()
    /**
     * Assigned in onCreateView. Reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: ProfileImageBinding
    /**
     * Filled in onCreate from the arguments and read again in onResume.
     */
    private lateinit var campaign: CampaignViewModel
    /**
     * Kept only in this instance and not in the arguments. Each call site uses a safe call, so
     * nothing happens while it is unset.
     */
    private var listener: (() -> Unit)? = null
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_campaign_details,
            container,
            false
        )
        // Lets LiveData used in the layout update the views only while the view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.secondaryButton.setOnClickListener { view: View -> onActionClick(binding, view) }
        // The image URL is read once, at view creation, and the image is not reloaded if it
        // changes later.
        Glide.with(requireContext())
            .load(binding.viewModel?.imageUrl)
            .transform(ImageTransformation(ImageTransformation.defaultConfig))
            .into(binding.avatarImage)
        val text = binding.viewModel?.description
        // With no description, the title keeps its layout text and no link handling is installed.
        if (text != null) {
            binding.titleText.text =
                Markwon.builder(requireContext())
                    .usePlugin(object : AbstractMarkwonPlugin() {
                        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                            super.configureSpansFactory(builder)
                            // Bold Markdown nodes get the span from createStrongSpan instead of
                            // Markwon's default bold span.
                            builder.setFactory(StrongEmphasis::class.java) { configuration, props -> createStrongSpan(configuration) }
                        }

                        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                            // Every link tap goes to the view model together with the listener,
                            // instead of Markwon's default link handling.
                            builder.linkResolver { view, link -> binding.viewModel?.onLinkClick(link, listener) }
                        }

                        // Extra-bold sans serif where font weights are supported, plain bold before that
                        private fun createStrongSpan(configuration: MarkwonConfiguration): Any {
                            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val typeface =
                                    Typeface.create(Typeface.SANS_SERIF, 800, false)
                                CustomTypefaceSpan.create(typeface)
                            } else {
                                StyleSpan(Typeface.BOLD)
                            }
                        }
                    })
                    .build()
                    .toMarkdown(text)
            // Without this movement method, the link spans in the rendered Markdown would not
            // react to taps.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.primaryButton.setOnClickListener { view -> onDismissClick(view) }
        // Registered before the dialog is shown, so onSheetShow runs on the first show.
        dialog
            ?.setOnShowListener { dialog: DialogInterface -> onSheetShow(dialog) }
        return binding.root
    }

    /**
     * Runs on every dismissal of the dialog, after the base class has handled it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onSheetDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match newInstance. The non-null assertion throws if the fragment was
        // created without that argument.
        campaign = arguments?.getParcelable<CampaignViewModel>("EXTRA_CAMPAIGN_DETAILS")!!
        viewModel.setup(lifecycle, campaign)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is reported again each time the sheet comes back to
        // the foreground.
        trackScreen(
            AnalyticsScreen.CAMPAIGN_DETAILS,
            hashMapOf(
                "campaign" to campaign.uuid,
                "campaign_name" to campaign.name
            )
        )
    }

    private fun onActionClick(binding: ProfileImageBinding, view: View) {
        listener?.invoke()
        // The listener is notified before the view model opens the action link.
        binding.viewModel?.openAction(binding.viewModel?.actionLink)
    }

    private fun onDismissClick(view: View) {
        listener?.invoke()
    }

    /**
     * Each step is a safe call, so nothing happens if the dialog is not a BottomSheetDialog or the
     * sheet container is missing.
     */
    private fun onSheetShow(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)
            ?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it) }
            ?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun onSheetDismiss(dialog: DialogInterface) {
        listener?.invoke()
    }

    companion object {
        /**
         * Uses the same argument key that onCreate reads, so a fragment built here always passes
         * the assertion there.
         */
        fun newInstance(campaign: CampaignViewModel): CampaignDetailsFragment {
            val f = CampaignDetailsFragment()
            f.arguments = Bundle()
            f.arguments!!.putParcelable("EXTRA_CAMPAIGN_DETAILS", campaign)
            return f
        }
    }
}
