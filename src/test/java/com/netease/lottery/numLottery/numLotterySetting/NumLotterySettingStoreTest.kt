/*
 * Checks NumLotterySettingStore's order of number games, both default and saved, and its
 * supported-game test. A plain Application runs, and Lottery.mContext is set to it before each
 * test. Orders are compared by game type only.
 */
package com.netease.lottery.numLottery.numLotterySetting

import androidx.test.core.app.ApplicationProvider
import com.netease.lottery.app.Lottery
import com.netease.lottery.model.NumLotteryEntity
import com.netease.lottery.model.NumLotterySettingEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 31's order of the number games: the default order, an order the user saved, and the games it knows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumLotterySettingStoreTest {
    @Before
    fun context() {
        // Set before every test so code that reads Lottery.mContext gets the test application.
        Lottery.mContext = ApplicationProvider.getApplicationContext()
    }

    /**
     * Reduces entities to their type numbers, so order lists compare as plain integers.
     */
    private fun types(list: List<NumLotterySettingEntity>) = list.map { it.type }

    @Test
    fun orderDefaultsThenComesBackAsSaved() {
        // With nothing saved, loadOrder gives the default order, in which 103 comes before 102.
        assertEquals(listOf(101, 103, 102, 104, 105), types(NumLotterySettingStore.loadOrder()))

        // The entities carry only a type; the reversed order differs from the default, so a save
        // that was ignored would fail the next check.
        val saved = ArrayList(listOf(105, 104, 103, 102, 101).map { NumLotterySettingEntity().apply { type = it } })
        NumLotterySettingStore.saveOrder(saved)
        assertEquals(listOf(105, 104, 103, 102, 101), types(NumLotterySettingStore.loadOrder()))
    }

    @Test
    fun onlyTheFiveGamesAreSupported() {
        assertTrue(NumLotterySettingStore.isSupportedGame(NumLotteryEntity().apply { gameType = 103 }))
        // 106 is outside the five types of the default order.
        assertFalse(NumLotterySettingStore.isSupportedGame(NumLotteryEntity().apply { gameType = 106 }))
        // A null game gives false.
        assertFalse(NumLotterySettingStore.isSupportedGame(null))
    }
}
