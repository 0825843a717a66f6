/*
 * Runs a settings screen for one group conversation, decoded from JSON in the launching intent.
 * initBindingView checks each required child view, builds the binding and reads the group;
 * initView then fills the avatar, name, join switch and level, and asks ImCompat for the current
 * push level. Tapping the level row, the notification switch or the join switch sends the change
 * through ImCompat or updateFandom. Every method reads the shared binding and group through safe
 * calls, so anything that runs before initBindingView sets them does nothing.
 */
package com.selvavo.app.ui.message.fandom

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.fennonia.net.helper.updateFandom
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.toGroup
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.message.fandom.dialog.FandomLevelDialogFragment
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.UserHeaderBinding
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation

class FandomSettingActivity : BaseAppActivity() {

    /**
     * Stays null until every required view is found in initBindingView.
     */
    private var binding: UserHeaderBinding? = null
    private var group: GroupData? = null

    override fun initBindingView() {
        // Inflated without a parent; the root is cast to ConstraintLayout once all lookups
        // succeed.
        val view = layoutInflater.inflate(R.layout.activity_fandom_setting, null, false)
        // Id of the view being looked up; reported if that required view is missing
        var id = R.id.iv_fandom_avatar
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, id)
        if (avatarView != null) {
            id = R.id.ll_level
            val labelLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (labelLayout != null) {
                id = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolbar != null) {
                    id = R.id.tv_details
                    val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (titleText != null) {
                        id = R.id.tv_fandom_details
                        // This view must exist but is not passed into the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.tv_fandom_name
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (subtitleText != null) {
                                id = R.id.tv_level_text
                                val valueText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (valueText != null) {
                                    id = R.id.tv_notification_switch
                                    val checkedTextA = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id)
                                    if (checkedTextA != null) {
                                        id = R.id.tv_open_join_switch
                                        val checkedTextB = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id)
                                        if (checkedTextB != null) {
                                            // The binding is built only after all nine lookups
                                            // pass, so its fields are never null at this point.
                                            val root = view as ConstraintLayout
                                            binding = UserHeaderBinding(
                                                root, avatarView, labelLayout, toolbar, titleText,
                                                subtitleText, valueText, checkedTextA, checkedTextB
                                            )
                                            setContentView(root)
                                            // Reads the same extra key that newIntent writes.
                                            group = intent.getStringExtra("intent_data_key").toGroup()
                                            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. Because id is reassigned before each lookup, it
        // names the first missing view: if the toolbar is absent, the message shows the toolbar's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.labelLayout.setOnTapListener { gotoSetLevel() }
        binding?.checkedTextA.setOnTapListener { gotoSetNotification() }
        binding?.checkedTextB.setOnTapListener { gotoSetJoin() }
    }

    override fun initView() {
        binding?.avatarView?.setAvatar(group?.avatar)
        binding?.subtitleText?.setText(group?.name)
        // The switch is checked only when join is 1; a null group leaves it unchecked.
        binding?.checkedTextB?.setChecked(group?.join==1)
        // Any role other than 1, including a null group, hides the join switch, its title and the
        // level row.
        if (group?.role!=1){
            binding?.checkedTextB?.setVisibility(View.GONE)
            binding?.titleText?.setVisibility(View.GONE)
            binding?.labelLayout?.setVisibility(View.GONE)
        }
        updateLevelUi()
        ImCompat.getNotificationLevel(Conversation.ConversationType.GROUP,group?.id?.toString(),object :IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel>(){
            override fun onSuccess(level: IRongCoreEnum.PushNotificationLevel?) {
                // Only the mention level counts as checked; any other level, or a null one,
                // unchecks the switch.
                if (level == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_MENTION){
                    binding?.checkedTextA?.setChecked(true)
                }else{
                    binding?.checkedTextA?.setChecked(false)
                }
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {

            }
        })
    }

    private fun updateLevelUi() {
        // The level is turned into text and then formatted into R.string.group_level.
        binding?.valueText?.setText(getString(R.string.group_level, "${group?.level}"))
    }

    private fun gotoSetNotification() {
        // A checked switch means mention-only, so a tap returns to the default level. The switch
        // changes at once, without waiting for a result.
        if (binding?.checkedTextA?.isChecked == true){
            ImCompat.setNotificationLevel(Conversation.ConversationType.GROUP,group?.id?.toString(),IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT)
            binding?.checkedTextA?.setChecked(false)
        }else{
            ImCompat.setNotificationLevel(Conversation.ConversationType.GROUP,group?.id?.toString(),IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_MENTION)
            binding?.checkedTextA?.setChecked(true)
        }
    }

    private fun gotoSetJoin() {
        // Captured before the request. For example, if isOpen is true, "0" is sent with type 1 and
        // the block then unchecks the switch.
        val isOpen = binding?.checkedTextB?.isChecked == true
        // The switch flips only inside the trailing block, so it follows updateFandom's completion
        // rather than the tap itself.
        updateFandom(group?.id?.toString(),1, if(isOpen) "0" else "1") {
            binding?.checkedTextB?.setChecked(isOpen.not())
        }
    }

    private fun gotoSetLevel() {
        // Opens the dialog on the current level, or 1 when none is known. The chosen level is sent
        // with type 2, and only then are the local level and its text updated.
        FandomLevelDialogFragment.show(supportFragmentManager, 0, group?.options, group?.level ?: 1) { level ->
            updateFandom(group?.id?.toString(),2,level.toString()) {
                group?.level = level
                updateLevelUi()
            }
        }
    }

    companion object {
        /**
         * Serializes the group under the key that initBindingView decodes.
         */
        fun newIntent(context: Context?, group: GroupData?) = Intent(
            context, FandomSettingActivity::class.java
        ).putExtra("intent_data_key", group.toJson())
    }
}
