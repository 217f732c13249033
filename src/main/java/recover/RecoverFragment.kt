/*
 * Shows the recovery list with restore, permanent delete and title search, and reloads it from
 * RecoverViewModel whenever the items LiveData emits. allItems holds the latest full list, and
 * items holds the filtered subset that backs the adapter, so every change to items is followed by
 * notifyDataSetChanged. Reloads are triggered on resume, after each restore or delete
 * confirmation, and when an UPDATE_UI broadcast arrives on a receiver registered against the host
 * activity.
 */
package recover

import adapters.ItemAdapter
import app.styleable.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.valvira.manager.passwords.R
import com.valvira.manager.passwords.features.main.MainActivity
import app.ui.binding.FragmentRecoverPasswordBinding
import dialog.DeleteDialog
import dialog.RecoverDialog
import model.RecoveryItem
import viewmodel.RecoverViewModel

class RecoverFragment : BaseFragment<FragmentRecoverPasswordBinding>() {
    /**
     * Backs the adapter directly; it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the same list.
     */
    val items = arrayListOf<RecoveryItem>()
    /**
     * Unfiltered copy of the last emitted list; search results are rebuilt from it.
     */
    val allItems = arrayListOf<RecoveryItem>()

    lateinit var adapter: ItemAdapter
    lateinit var viewModel: RecoverViewModel

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "UPDATE_UI") {
                viewModel.refresh()
            }
        }
    }

    /**
     * Sets adapter and viewModel, so it has to run before initData and setupListeners, which read
     * both lateinit fields.
     */
    override fun initViews() {
        Analytics.logEvent(requireActivity(), "recover_view")

        val filter = IntentFilter("UPDATE_UI")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered on the activity, not the fragment, and unregistered in onDestroy; Android
            // 13 and later take an explicit export flag.
            requireActivity().registerReceiver(updateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(updateReceiver, filter)
        }

        adapter = ItemAdapter(requireContext(), items)
        binding.rcvListRecover.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvListRecover.adapter = adapter

        viewModel = ViewModelProvider(this)[RecoverViewModel::class.java]
    }


    override fun initData() {
        adapter.setOnRecoverClick {
            Analytics.logEvent(requireActivity(), "recover_reset_click")
            val popup = RecoverDialog(requireContext())
            popup.setOnConfirm {
                viewModel.restore(it)
                // Refreshes right after the change, so the list reloads without waiting for an
                // UPDATE_UI broadcast.
                viewModel.refresh()
                sendToMain(getString(R.string.recover_success))
            }
            popup.show()
        }

        adapter.setOnDeleteClick {
            val popup = DeleteDialog(requireActivity())
            popup.setOnConfirm {
                viewModel.delete(it)
                viewModel.refresh()
                sendToMain(getString(R.string.delete_success))
            }
            popup.show()
        }

        binding.ivSearch.setOnClickListener {
            Analytics.logEvent(requireActivity(), "recover_search_click")
            // Search opens only when the current list has items.
            if (items.isNotEmpty()) {
                binding.topBar.visibility = View.GONE
                binding.searchView.visibility = View.VISIBLE
                showKeyboard(binding.edtSearch)
            }
        }

        binding.backSearch.setOnClickListener {
            binding.topBar.visibility = View.VISIBLE
            binding.searchView.visibility = View.GONE
            // Clearing the search text fires the watcher, which restores the full list before the
            // bar closes.
            binding.edtSearch.text.clear()
            hideKeyboard(requireContext(), binding.edtSearch)
        }

        binding.icClearText.setOnClickListener {
            binding.edtSearch.text.clear()
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.icClearText.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE

                // Matching is a case-insensitive substring test on the trimmed title, and items
                // with a null title never match. For the filter ab, a title ' ABC ' matches.
                val filter = s.toString().trim().lowercase()
                items.clear()

                if (filter.isEmpty()) {
                    items.addAll(allItems)
                } else {
                    allItems.forEach {
                        if (it.title?.trim()?.lowercase()?.contains(filter) == true) {
                            items.add(it)
                        }
                    }
                }

                adapter.notifyDataSetChanged()
                // An empty result shows the empty view even when allItems holds entries.
                binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun setupListeners() {
        viewModel.items.observe(viewLifecycleOwner) {
            items.clear()
            allItems.clear()
            // A null or empty list hides the search icon as well as showing the empty view.
            if (it.isNullOrEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.ivSearch.visibility = View.GONE
            } else {
                items.addAll(it)
                allItems.addAll(it)
                binding.emptyView.visibility = View.GONE
                binding.ivSearch.visibility = View.VISIBLE
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same activity the receiver was registered on in initViews.
        requireActivity().unregisterReceiver(updateReceiver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecoverPasswordBinding {
        return FragmentRecoverPasswordBinding.inflate(inflater, container, false)
    }

    fun sendToMain(data: String) {
        val activity = requireActivity()
        // Messages are shown only when the host is MainActivity; with any other host they are
        // dropped.
        if (activity is MainActivity) {
            activity.showMessage(data)
        }
    }

}
