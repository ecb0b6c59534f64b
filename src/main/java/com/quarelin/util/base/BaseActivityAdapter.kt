package com.quarelin.util.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.special.synthesize.layer.alayer.BaseActivity

/**
 * Joins the outside base screen to a typed data binding: [binding] is the binding of the screen's
 * own layout, taken from the view that the base inflated.
 */
abstract class BaseActivityAdapter<B : ViewDataBinding, I> : BaseActivity() {

    var binding: B? = null

    override fun onBetween(viewSon: View) {
        // getBinding is null when viewSon was not inflated through data binding. binding stays
        // null until the base calls onBetween.
        binding = DataBindingUtil.getBinding(viewSon)
    }
}
