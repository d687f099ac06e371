/*
 * Shows the user's payment cards as swipeable pages with tab indicators, opens an onboarding
 * screen to add a card, and deletes a card after confirmation. onCreate binds the layout,
 * registers observers on the view model's card list and error message, and then calls fetchData.
 * Tapping a card runs from the holder's click handler to showCardActions, then to the confirmation
 * dialog, then to deleteCard. The analytics screen is tracked on every resume.
 */
package dk.ixlaren.trygoverskud.paymentcards

import analytics.AnalyticsScreen
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.AbstractTabsBinding
import app.binding.DialogBindingBase
import app.paymentcards.PaymentCardViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.onboarding.OnboardingAddCardActivity
import dk.ixlaren.trygoverskud.utils.showDialog
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import kotlinx.coroutines.launch

class PaymentCardsActivity : AppCompatActivity() {

    private val viewModel: PaymentCardsViewModel by viewModels()
    private lateinit var binding: AbstractTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_cards)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.actionButton.setOnClickListener { onAddCardClick(it) }

        // Each non-null list installs a new adapter that captures that list, and attaches a new
        // tab mediator so the tab count matches; a null emission keeps the pages already shown.
        viewModel.cards.observe(this) { cards ->
            if (cards == null) return@observe

            binding.viewPager.adapter = object : RecyclerView.Adapter<CardViewHolder>() {
                override fun getItemCount(): Int = cards.size
                override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(cards[position])
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
                    val view = layoutInflater.inflate(R.layout.item_payment_card, parent, false)
                    return CardViewHolder(::showCardActions, view)
                }
            }
            // The configuration lambda is empty, so the tabs get no title text.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        }
        // Only a non-null value shows a dialog, and it is passed to getString, so it must be a
        // string resource id.
        viewModel.errorMessage.observe(this) { resId ->
            resId?.let {
                showMessageDialog(
                    title = getString(R.string.common_error),
                    message = getString(it)
                )
            }
        }

        // The observers are already registered at this point, so the fetched cards and errors
        // reach the pager and the dialog.
        viewModel.fetchData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow closes this screen instead of navigating to a parent activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.PAYMENT_CARDS)
    }

    private fun onAddCardClick(view: View?) {
        // Skips the launch while the activity is already closing.
        if (!isFinishing) {
            startActivity(Intent(this, OnboardingAddCardActivity::class.java))
        }
    }

    private class CardViewHolder(
        private val onClickListener: (PaymentCardViewModel) -> Unit,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The `!!` throws if item_payment_card is not a data-binding layout.
         */
        private val binding: DialogBindingBase = DataBindingUtil.bind(itemView)!!

        fun bind(item: PaymentCardViewModel) {
            binding.setViewModel(item)
            binding.root.setOnClickListener { onCardClick(item, it) }
        }

        /**
         * The tapped view is ignored; only the card reaches the listener.
         */
        private fun onCardClick(item: PaymentCardViewModel, view: View?) = onClickListener(item)
    }

    private fun showCardActions(card: PaymentCardViewModel) {
        showDialog(
            title = getString(R.string.payment_cards_delete_title),
            message = getString(R.string.payment_cards_delete_message),
            positiveButton = getString(R.string.payment_cards_delete_action),
            negativeButton = getString(R.string.payment_cards_cancel_action),
        ) { dialog, which ->
            deleteCard(card, dialog, which)
        }
    }

    // Deletes the card and shows an error dialog if the view model reports a failure.
    private fun deleteCard(card: PaymentCardViewModel, dialog: DialogInterface, which: Int) {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no error dialog
        // appears after that.
        lifecycleScope.launch {
            val error = viewModel.deleteCard(card)

            // Any non-null result shows the same fixed delete-failed message; the error's content
            // is not shown.
            if (error != null) showMessageDialog(
                title = getString(R.string.common_error),
                message = getString(R.string.payment_cards_error_delete_failed)
            )
        }
    }
}
