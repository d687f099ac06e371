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
import dk.ixlaren.trygoverskud.utils.ImageStyle
import dk.ixlaren.trygoverskud.utils.trackScreen
import kotlin.jvm.functions.Function0
import lb.a_2
import lb.g_2
import lb.j_2
import lb.q_2
import eg.v_2
import pb.e_2

class ShopDetailsFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModels<LocationViewModel>()
    private lateinit var binding: DetailsBinding
    private lateinit var locationViewModel: Shop
    private var dismissListener: Function0<Unit>? = null
    private lateinit var screen: AnalyticsScreen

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
        // The fragment only works when built through newInstance; the non-null assertion throws if
        // the arguments bundle or the parcelable under this key is absent.
        locationViewModel = arguments?.getParcelable<Shop>(EXTRA_SHOP_DETAILS)!!
        viewModel.attach(lifecycle, locationViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.details, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.item = viewModel
        binding.shopDetailsCloseButton.setOnClickListener { onCloseClick(it) }

        // OR-ing the flag keeps any paint flags already set on the views while adding the
        // underline.
        binding.tryShopDetailsUrl.paintFlags =
            binding.tryShopDetailsUrl.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tryShopDetailsDirectionButton.paintFlags =
            binding.tryShopDetailsDirectionButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tryShopDetailsUrl.setOnClickListener { viewModel.openUrl() }
        binding.tryShopDetailsDirectionButton.setOnClickListener { viewModel.openNavigation() }
        binding.tryShopDetailsPhone.setOnClickListener { viewModel.dialPhone() }

        Glide.with(requireContext()).load(viewModel.openingHours)
            .i0(ImageStyle(ImageStyle.defaultConfig()))
            .into(binding.tryShopDetailsOpeningHoursOverview)
        Glide.with(requireContext()).load(viewModel.code)
            .i0(ImageStyle(ImageStyle.defaultConfig()))
            .into(binding.tryShopDetailsCode)

        binding.tryShopDetailsSubtitle.text =
            lb.e_2.a(requireContext()).a(e_2.k()).a(LinkPlugin(viewModel, this))
                .e().b(viewModel.subtitle)
        // LinkMovementMethod is needed for clickable spans in the subtitle to receive taps.
        binding.tryShopDetailsSubtitle.movementMethod = LinkMovementMethod.getInstance()

        // The label block is hidden only when all four values are null or empty; a single present
        // value keeps it visible.
        val areAllValuesNull = listOf(
            viewModel.maxRewardFirstVisit,
            viewModel.maxRewardStandard,
            viewModel.minimumSpend,
            viewModel.minimumSpendFallback
        ).all { it.isNullOrEmpty() }
        binding.tryShopDetailsIncentiveLabels.isGone = areAllValuesNull
        // Each voucher layout stays visible while either of its two values is present, and the
        // single absent field inside it is hidden below.
        binding.tryShopDetailsVoucher1Layout.isGone =
            viewModel.maxRewardFirstVisit.isNullOrEmpty() && viewModel.minimumSpend.isNullOrEmpty()
        binding.tryShopDetailsVoucher2Layout.isGone =
            viewModel.maxRewardStandard.isNullOrEmpty() && viewModel.minimumSpendFallback.isNullOrEmpty()

        val markwon = lb.e_2.a(requireContext()).e()
        // Only null hides a field here; an empty string is still rendered, leaving an empty but
        // visible text view.
        viewModel.minimumSpend?.let {
            binding.tryShopDetailsVoucher1Minimum.text = markwon.b(it)
        }
            ?: binding.tryShopDetailsVoucher1Minimum.let { it.visibility = View.GONE }

        viewModel.maxRewardFirstVisit?.let {
            binding.tryShopDetailsVoucher1Reward.text = markwon.b(it)
        }
            ?: binding.tryShopDetailsVoucher1Reward.let { it.visibility = View.GONE }

        viewModel.minimumSpendFallback?.let {
            binding.tryShopDetailsVoucher2Minimum.text = markwon.b(it)
        }
            ?: binding.tryShopDetailsVoucher2Minimum.let { it.visibility = View.GONE }

        viewModel.maxRewardStandard?.let {
            binding.tryShopDetailsVoucher2Reward.text = markwon.b(it)
        }
            ?: binding.tryShopDetailsVoucher2Reward.let { it.visibility = View.GONE }

        // The listeners are set on the dialog here, so this code expects the dialog to exist by
        // the time onCreateView runs; while dialog is null no listener is attached.
        dialog?.setOnShowListener { expandSheet(it) }
        dialog?.setOnDismissListener { onSheetDismiss(it) }

        return binding.root
    }

    /**
     * Closing only calls the listener and never dismisses the dialog itself, so the caller has to
     * dismiss it inside setDismissListener.
     */
    private fun onCloseClick(widget: View) {
        dismissListener?.invoke()
    }

    // Opens the bottom sheet fully expanded.
    private fun expandSheet(it: DialogInterface) {
        val d = it as? BottomSheetDialog
        val bottomSheet = d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
        }
    }

    /**
     * A close click that makes the caller dismiss the sheet also fires this listener, so the
     * caller's callback can run twice.
     */
    private fun onSheetDismiss(it: DialogInterface) {
        dismissListener?.invoke()
    }

    class LinkPlugin(
        private val viewModel: LocationViewModel,
        private val fragment: ShopDetailsFragment
    ) : a_2() {
        private fun onLinkClick(
            viewModel: LocationViewModel,
            fragment: ShopDetailsFragment,
            view: View,
            link: String
        ) {
            // The dismiss listener is passed along so opening a link can also close the sheet.
            viewModel.openLink(link, fragment.dismissListener)
        }

        override fun e(builder: g_2.b_2) {
            builder.i { view, link -> onLinkClick(viewModel, fragment, view, link) }
        }

        // Extra-bold sans-serif where font weights are supported (API 28+), plain bold otherwise.
        private fun createBoldSpan(configuration: g_2, props: q_2): Any {
            // Typeface.create with an explicit weight exists only from API 28, so older versions
            // fall back to a bold StyleSpan.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The weight of 800 is a value in the 1 to 1000 range this overload accepts.
                val typeface = Typeface.create(Typeface.SANS_SERIF, 800, false)
                ob.e_2.a(
                    typeface
                )
            } else {
                StyleSpan(Typeface.BOLD)
            }
        }

        override fun c(builder: j_2.a_2) {
            super.c(builder)
            // Every v_2 node gets the span created by createBoldSpan in place of the default
            // rendering.
            builder.a(v_2::class.java) { configuration, props ->
                createBoldSpan(
                    configuration,
                    props
                )
            }
        }
    }

    fun setDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    companion object {
        private const val EXTRA_SHOP_DETAILS = "EXTRA_SHOP_DETAILS"

        fun newInstance(
            locationViewModel: Shop,
            screen: AnalyticsScreen
        ): ShopDetailsFragment {
            val fragment = ShopDetailsFragment()

            fragment.arguments = Bundle()
            fragment.arguments!!.putParcelable(
                EXTRA_SHOP_DETAILS, locationViewModel
            )
            // screen is held only in this field and is not stored in the arguments bundle, so it
            // is not restored when the fragment is recreated from arguments, and onStart would
            // then read an uninitialized lateinit.
            fragment.screen = screen
            return fragment
        }
    }
}
