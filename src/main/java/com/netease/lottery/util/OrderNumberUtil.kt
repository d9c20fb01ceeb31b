package com.netease.lottery.util

object OrderNumberUtil {
    private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    /** An order number in Chinese numerals, as the titles show it ("竞猜" + 一, 十二, 二十): 1..99; others as digits. */
    @JvmStatic
    fun format(order: Int): String {
        if (order in 0..9) return DIGITS[order]
        if (order !in 10..99) return order.toString()
        val tens = order / 10
        val ones = order % 10
        return (if (tens == 1) "" else DIGITS[tens]) + "十" + (if (ones == 0) "" else DIGITS[ones])
    }
}
