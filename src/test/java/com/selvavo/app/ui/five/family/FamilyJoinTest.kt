/*
 * Runs the family join flow against a backend under Robolectric. One account creates a family
 * through the API, a second account finds it through FamilyViewModel and taps the join control on
 * that family's row in FamilyActivity, and the first account then accepts the request from its
 * interaction list. Each signIn switches the current session, so every call after it runs as that
 * account. Every asynchronous result is awaited through until before the test reads it.
 */
package com.selvavo.app.ui.five.family

import androidx.paging.PagingSource
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.helper.actionInteraction
import com.fennonia.net.paging.InteractionPagingSource
import com.fennonia.net.response.Interaction
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.until
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A family made as FamilyCreateActivity makes it, asked to join from the family list, and accepted. */
@RunWith(RobolectricTestRunner::class)
class FamilyJoinTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once before any test in the class. JUnit needs a static method here, which is
            // why the companion function carries @JvmStatic.
            Backend.url()
        }
    }

    @Test
    fun familyIsMadeAndAnotherAccountJoins() {
        val chief = signUp("chief")
        signIn(chief)
        // The nanoTime suffix keeps each run's family name distinct, so the row lookup by name
        // below matches only this family.
        val name = "Family" + System.nanoTime()
        val made = runBlocking { ApiEngine.request { saveFamilyInfo(null, null, name, "hello") } }
        // The test treats code 0 as success. The response data is the new family's id, which the
        // later list, request and member checks all key on.
        assertEquals(0, made?.code)
        val familyId = made!!.data!!

        val member = signUp("member")
        // The member's id is kept in the form signIn returns it. The request lookup converts the
        // sender id with toString to compare against it.
        val memberId = signIn(member)
        val list = FamilyViewModel()
        list.loadFamilyList()
        // The list loads asynchronously, so the test waits for the new id to appear. The safe call
        // skips null entries.
        assertTrue(until { list.familyListLiveData.value.orEmpty().any { it?.id == familyId } })
        // The family list screen: the family's row asks to join.
        val screen = Robolectric.buildActivity(FamilyActivity::class.java).setup().get()
        // Finds the row by walking the screen's views for the name TextView with this family's
        // text and taking its parent. It is recomputed on each call because the list may rebind
        // its views.
        fun row() = com.selvavo.app.ui.JobAccounts.views(screen.window.decorView).firstOrNull { (it as? android.widget.TextView)?.id == com.umanch.andzdq.R.id.tv_family_name && it.text == name }?.parent as? android.view.View
        assertTrue(until { row() != null })
        User.anchor = true // the list's taps (setOnTapListener) answer hosts only
        com.selvavo.app.ui.JobAccounts.tap(row()!!.findViewById(com.umanch.andzdq.R.id.tv_join_family_join)!!)
        // A disabled join control is taken as the sign that the request went through.
        assertTrue(until { row()!!.findViewById<android.view.View>(com.umanch.andzdq.R.id.tv_join_family_join)!!.let { !it.isEnabled } })

        // The join request shows up in the creator's interactions, so the session switches back to
        // the chief.
        signIn(chief)
        val page = runBlocking {
            // Refresh with a null key loads the first page of 20. The request must be in that
            // page, or first throws NoSuchElementException.
            InteractionPagingSource().load(PagingSource.LoadParams.Refresh(null, 20, false))
        } as PagingSource.LoadResult.Page<Int, Interaction>
        val request = page.data.first { it.target?.id == familyId && it.user?.id.toString() == memberId }
        var accepted = false
        // The callback only flips accepted, and until waits on that flag.
        screen.actionInteraction(request.id, 1) { accepted = true }
        assertTrue(until { accepted })

        val members = FamilyViewModel()
        members.getFamilyMembers(familyId)
        // Membership is checked from the chief's session, through a fresh view model.
        assertTrue(until { members.familyMembersListLiveData.value.orEmpty().any { it?.user_id == memberId } })

        // Family details are read as the member, so the role checked below is the member's own.
        signIn(member)
        val details = FamilyViewModel()
        details.getFamilyInfo(familyId)
        assertTrue(until { details.familyDetailsLiveData.value != null })
        assertEquals(3, details.familyDetailsLiveData.value?.family?.role)
    }
}
