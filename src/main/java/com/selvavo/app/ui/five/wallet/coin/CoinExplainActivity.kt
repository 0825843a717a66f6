/*
 * Shows a titled, vertical list of coin explanations. The layout is inflated and set as content
 * with a toolbar, the list gets a CoinExplainAdapter, and the wallet config loaded through
 * WalletCompat supplies the items. binding and adapter are read through safe calls, so any step
 * that runs while they are unset does nothing.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.WhiteListBinding
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.wallet.compat.WalletCompat

import io.rong.imkit.R

class CoinExplainActivity: BaseCompatActivity() {

    private var binding: WhiteListBinding? = null

    override fun initBindingView() {
        WhiteListBinding.inflate(layoutInflater).apply {
            binding = this
            setContentView(root)
            bindToolbar(toolbar, R.drawable.bt_start_black)
        }
    }

    private var adapter: CoinExplainAdapter? = null

    override fun initView() {
        binding?.titleView?.setText(com.umanch.andzdq.R.string.coin)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = CoinExplainAdapter().also {
            binding?.recyclerView?.adapterWithProgress = it
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The callback may hand back a null config, in which case null is passed to replace.
        WalletCompat.loadConfig { config ->
            adapter?.replace(config?.coin_explains)
        }
    }

    companion object {

        fun newIntent(context: Context?): Intent {
            return Intent(context, CoinExplainActivity::class.java)
        }
    }
}
