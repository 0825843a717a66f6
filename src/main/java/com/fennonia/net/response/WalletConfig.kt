/*
 * Groups optional wallet settings; family_money defaults to 0, all others to null.
 */
package com.fennonia.net.response

data class WalletConfig(
    var transfer: TransferConfig? = null,
    var exchange: Exchange? = null,
    var explains: List<Explain>? = null,
    var coin_explains: List<Explain>? = null,
    var withdraw: Withdraw? = null,
    var family_money: Int? = 0
)
