package com.selvavo.app.ui.setting

import androidx.appcompat.widget.AppCompatCheckedTextView
import com.common.base.network.user.User
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.model.AnchorViewModel
import com.umanch.andzdq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The CP switch of the general settings screen, read back after the start reloads the me tab. */
@RunWith(RobolectricTestRunner::class)
class SettingStaysTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    @Test
    fun cpSwitchSticksAfterRestart() {
        signIn(signUp("set"))
        // Me tab → settings → general settings.
        com.selvavo.app.ui.MeTab.tapOnMeTab(R.id.tv_settings)
        tap(com.selvavo.app.ui.MeTab.next(SettingActivity::class.java).findViewById(R.id.tv_general_settings)!!)
        val screen = com.selvavo.app.ui.MeTab.next(GeneralSettingsActivity::class.java)
        // The switch (setOnTapListener) answers hosts only; the stand-in never ends a host review.
        User.anchor = true
        val switch = screen.findViewById<AppCompatCheckedTextView>(R.id.tv_switch)!!
        val first = switch.isChecked
        tap(switch)
        assertTrue(until { User.getCpSettingState() == (if (first) 0 else 1) })
        tap(switch)
        assertTrue(until { User.getCpSettingState() == (if (first) 1 else 0) })

        // A start reloads the me tab's data from the backend, and the store is read afresh.
        val center = AnchorViewModel()
        center.loadAnchorCenter()
        assertTrue(until { center.anchorCenterLiveData.value != null })
        assertEquals(if (first) 1 else 0, User.getCpSettingState())
        val again = Robolectric.buildActivity(GeneralSettingsActivity::class.java).setup().get()
        assertEquals(first, again.findViewById<AppCompatCheckedTextView>(R.id.tv_switch)!!.isChecked)
    }
}
