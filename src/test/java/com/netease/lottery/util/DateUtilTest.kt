/*
 * Checks DateUtil's formatters and parsers, and DateParser's, against one kick-off time built in
 * the JVM's default time zone, so the expected strings hold in any zone. Null or unreadable input
 * parses to 0 instead of throwing.
 */
package com.netease.lottery.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The dates the lists and counters show, and the server's time strings read back. */
class DateUtilTest {
    /**
     * Calendar months start at 0, hence mo - 1. clear() also zeroes the milliseconds, so parsed
     * times compare exactly: millis(2024, 5, 1, 19, 30) is 1 May 2024 19:30:00.000 local time.
     */
    private fun millis(y: Int, mo: Int, d: Int, h: Int, mi: Int, s: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(y, mo - 1, d, h, mi, s) }.timeInMillis

    private val kickOff = millis(2024, 5, 1, 19, 30)

    @Test
    fun listFormats() {
        assertEquals("05.01  19:30", DateUtil.formatTime(kickOff, "MM.dd  HH:mm"))
        assertEquals("19:30", DateUtil.formatTime(kickOff, "HH:mm"))
        assertEquals("05.01  19:30", DateUtil.formatDate(kickOff, "MM.dd  HH:mm"))
        assertEquals("2024-05-01 19:30", DateUtil.formatTime(kickOff))
        assertEquals("2024-05-01", DateUtil.formatDate(kickOff))
    }

    @Test
    fun serverTimesAreRead() {
        assertEquals(kickOff, DateUtil.parseTimeMillis("2024-05-01 19:30:00"))
        assertEquals(kickOff, DateUtil.parseTime("2024-05-01 19:30:00"))
        assertEquals(kickOff, DateParser.parseToMillis("2024-05-01 19:30:00"))
        // The pattern carries the text prefix verbatim, and a date with no time of day parses to
        // that day's midnight.
        assertEquals(millis(2024, 5, 1, 0, 0), DateUtil.parseToMillis("有效期至yyyy/MM/dd", "有效期至2024/05/01"))
        assertEquals(0L, DateUtil.parseTimeMillis(null))
        assertEquals(0L, DateUtil.toTimeMillis("not a time"))
    }

    @Test
    fun sameDay() {
        assertTrue(DateUtil.isSameDay(kickOff, millis(2024, 5, 1, 0, 0)))
        assertFalse(DateUtil.isSameDay(kickOff, millis(2024, 5, 2, 0, 0)))
        assertTrue(DateUtil.isToday(System.currentTimeMillis()))
    }
}
