/*
 * Shows a fixed list of shops in a bottom sheet dialog. newInstance packs the shops into the
 * fragment arguments, onCreate reads them back, and onCreateView builds an adapter whose view
 * holders bind each Shop to a row and load its logo with Glide. The close and select callbacks
 * live only in fields, so the host must set them on each instance; the button and row clicks then
 * call them.
 */
package app.location2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractListBinding
import app.binding.ItemRowBinding
import app.discount.sheet.Shop
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.ImageTransformation

class LocationListSheet : BottomSheetDialogFragment() {

    /**
     * Filled in onCreate before any view exists; with no arguments it is an empty list and the
     * sheet shows no rows.
     */
    private lateinit var locations: List<Shop>
    private lateinit var binding: AbstractListBinding

    private var closeListener: (() -> Unit)? = null
    private var selectListener: ((Shop) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one newInstance writes, or the list silently comes back empty.
        locations = arguments?.getParcelableArrayList("EXTRA_LOCATIONS") ?: emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_location_list,
            container,
            false
        )
        // Ties data-binding observation to the view, so it stops when the view is destroyed rather
        // than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.actionButton.setOnClickListener {
            closeListener?.invoke()
        }
        // The adapter reads locations directly and never notifies changes, which is fine only
        // because the list is fixed after onCreate.
        binding.list.adapter = object : RecyclerView.Adapter<LocationViewHolder>() {
            override fun getItemCount(): Int {
                return locations.size
            }

            override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
                holder.bind(locations[position])
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LocationViewHolder {
                // Passing parent with attachToRoot false gives correct layout params while leaving
                // attachment to RecyclerView.
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.item_search_result,
                    parent,
                    false
                )

                return LocationViewHolder(view)
            }
        }

        return binding.root
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    fun setOnSelectListener(listener: (Shop) -> Unit) {
        selectListener = listener
    }

    private inner class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * bind returns null for a layout without data binding; the !! makes that fail when the
         * holder is created.
         */
        private val binding: ItemRowBinding =
            DataBindingUtil.bind(view)!!

        fun bind(location: Shop) {
            binding.setViewModel(location)
            binding.lifecycleOwner = this@LocationListSheet
            // The listener is reset on every bind, so a recycled holder reports the shop it
            // currently shows.
            binding.root.setOnClickListener {
                selectListener?.invoke(location)
            }

            // Glide is scoped to the row view, and loading into iconImage replaces any earlier
            // request for that recycled image view.
            Glide.with(binding.root)
                .load(location.logoImageUrl)
                .transform(ImageTransformation(ImageTransformation.defaultConfig))
                .into(binding.iconImage)
        }
    }

    companion object {
        fun newInstance(locations: List<Shop>): LocationListSheet {
            val fragment = LocationListSheet()
            fragment.arguments = Bundle().apply {
                // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                putParcelableArrayList("EXTRA_LOCATIONS", ArrayList(locations))
            }

            return fragment
        }
    }
}
