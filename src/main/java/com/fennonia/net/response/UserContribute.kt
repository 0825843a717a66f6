/*
 * Ranked contribution entry: a user plus money totals and rank position.
 */
package com.fennonia.net.response

/**
{
	"money": 10.00,
	"money_dollar": "632.80", //美元
	"rank_num": 1
},
 */
class UserContribute:UserB(){
    var money: Double=0.0
    var money_dollar: String?=null
    var rank_num=0
}
