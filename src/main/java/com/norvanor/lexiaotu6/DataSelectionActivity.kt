/*
 * Lets the user review data categories, open a detail screen for each one, and then start the
 * sending side of a transfer. initView registers a result launcher, wires up the list and buttons,
 * and asks the view model to load the categories. initObservers copies the view model's category
 * list, selected count and selected size into the views while the screen is started. When the
 * detail screen returns OK with a category name, only that category's summary is refreshed. Next
 * stores the selection in a shared holder before opening ConnectActivity as sender.
 */
package com.norvanor.lexiaotu6

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvezo.phoneclone.core.base.BaseActivity
import com.zenvezo.phoneclone.core.extensions.throttleClick
import com.zenvezo.phoneclone.core.extensions.toast
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.presentation.selection.DataSelectionViewModel
import com.zenvezo.phoneclone.transfer.CategorySelectionHolder
import com.zenvezo.phoneclone.transfer.SelectedItemsHolder
import com.norvanor.lexiaotu6.databinding.ActivityDataSelectionBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DataSelectionActivity : BaseActivity<ActivityDataSelectionBinding>(ActivityDataSelectionBinding::inflate) {

    override fun initBindLayout(): Int {
        return R.layout.activity_data_selection
    }

    private val viewModel: DataSelectionViewModel by viewModels()
    private lateinit var detailLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        showAd()

        // Launcher must be registered during onCreate, before the STARTED state
        detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The detail screen sends back the enum name it was given in onCategoryClicked, so
                // the same extra key is read on both sides.
                val categoryName = result.data?.getStringExtra(CategoryDetailActivity.EXTRA_CATEGORY)
                categoryName?.let {
                    try {
                        // valueOf throws for a name that matches no DataCategory constant; the
                        // catch ignores it, so the summary simply stays as it was.
                        val category = DataCategory.valueOf(it)
                        viewModel.refreshCategorySummary(category)
                    } catch (_: Exception) { }
                }
            }
        }

        // The observers read this adapter, so it must be assigned before any category list is
        // collected.
        categoryAdapter = CategoryAdapter(
            onCategoryClick = { category -> onCategoryClicked(category) }
        )

        binding.rvCategories.apply {
            layoutManager = LinearLayoutManager(this@DataSelectionActivity)
            adapter = categoryAdapter
        }

        binding.btnBack.setOnClickListener { finish() }

        binding.btnNext.throttleClick {
            val selectedItems = viewModel.getSelectedItems()
            // With nothing selected, a toast is shown and no holder write or navigation happens.
            if (selectedItems.isEmpty()) {
                toast("请至少选择一种数据")
                return@throttleClick
            }

            // Persist to shared holder for cross-activity sharing
            SelectedItemsHolder.set(selectedItems)

            // Launch sender flow
            val intent = Intent(this, ConnectActivity::class.java)
            intent.putExtra(ConnectActivity.EXTRA_IS_SENDER, true)
            startActivity(intent)
            // Finishing here means onDestroy sees isFinishing and clears CategorySelectionHolder.
            finish()
        }

        viewModel.initCategories()
    }

    override fun initObservers() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so
            // views are only touched while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels the handling of an older value as soon as a newer one
                    // arrives.
                    viewModel.categories.collectLatest { list ->
                        categoryAdapter.submitList(list)
                    }
                }
                launch {
                    viewModel.selectedCount.collectLatest { count ->
                        binding.tvSelectedCount.text = getString(R.string.items_selected, count)
                    }
                }
                launch {
                    viewModel.selectedSize.collectLatest { size ->
                        binding.tvSelectedSize.text = getString(R.string.total_size, size)
                    }
                }
            }
        }
    }

    private fun onCategoryClicked(category: DataCategory) {
        val intent = Intent(this, CategoryDetailActivity::class.java)
        intent.putExtra(CategoryDetailActivity.EXTRA_CATEGORY, category.name)
        // The result comes back in the callback registered in initView.
        detailLauncher.launch(intent)
    }

    lateinit var categoryAdapter: CategoryAdapter
        private set

    override fun onDestroy() {
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // category selection survives rotation.
        if (isFinishing) {
            CategorySelectionHolder.clear()
        }
        super.onDestroy()
    }

    /**
     * Posts an ad request that fills the adContent container.
     */
    private  fun showAd() {
        // The ad container is looked up by id on the base view's root rather than through the
        // typed binding.
        val root = bindingBaseView.root
        val adContent = root.findViewById<FrameLayout>(R.id.adContent)
        EventAny.onPost(
            path = "/Irp/Alayer/Main",
            key = "AD",
            value = ADInfo(this, adContent,"")
        )
    }
}
