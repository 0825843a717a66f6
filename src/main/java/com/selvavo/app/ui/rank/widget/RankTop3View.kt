package com.selvavo.app.ui.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import com.selvavo.app.ui.widget.SVGAAssetView
import com.selvavo.app.ui.widget.UserLabelView
import app.databinding.UserProfileBinding9 as ViewRankTop3Binding
class RankTop3View : BaseCustomView {
   private var binding: ViewRankTop3Binding? = null // 使用 ViewBinding

   constructor(context: Context) : this(context, null, 0)
   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
   constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

   /**
    * Setting type restyles only the money views. Labels and amounts read type when a row is bound,
    * so set type before setData or they keep the old style.
    */
   var type: Int? = 0
      set(value) {
         field = value
         initUi()
      }

   private fun initUi() {
      // Any value outside 1 to 5 (including null) leaves the money views' styling unchanged. Type
      // 1 hides their icons and adds a dark rounded background and yellow text.
      when (type) {
         1 -> {
            binding?.moneyView1?.hideIcon()
            binding?.moneyView2?.hideIcon()
            binding?.moneyView3?.hideIcon()
            binding?.moneyView1?.setBackgroundResource(R.drawable.shape_black40_radius20)
            binding?.moneyView2?.setBackgroundResource(R.drawable.shape_black40_radius20)
            binding?.moneyView3?.setBackgroundResource(R.drawable.shape_black40_radius20)

            binding?.moneyView1?.setTextColor(R.color.color_FFEC45)
            binding?.moneyView2?.setTextColor(R.color.color_FFEC45)
            binding?.moneyView3?.setTextColor(R.color.color_FFEC45)
         }

         2 -> {
            binding?.moneyView1?.setIconType(2)
            binding?.moneyView2?.setIconType(2)
            binding?.moneyView3?.setIconType(2)
         }

         3, 4, 5 -> {
            binding?.moneyView1?.setIconType(0)
            binding?.moneyView2?.setIconType(0)
            binding?.moneyView3?.setIconType(0)
         }
      }
   }

   /**
    * updateRank1, updateRank2 and updateRank3 are the same except for which views they use, so a
    * change to one must be made in all three.
    */
   private fun updateRank1(data: UserContribute? = null) {
      if (data != null) {
         binding?.svgaView1?.visibility = View.VISIBLE
         binding?.avatarView1?.setAvatar(data.avatar)
         binding?.textView1?.text = data.nickname

         // Type 5 shows a single 20x20dp family-level icon. Other types show the level icon, plus
         // the VIP icon only when vip is non-zero.
         if (this.type != 5) {
            binding?.userLabelView1?.setData(
               arrayListOf<UserLabel>().apply {
                  add(UserLabel(0, data.level.getLvIconResId(), null, context.dp2px(39f), 0, null, null, null, null))
                  if (data.vip != 0) {
                     add(UserLabel(0, R.drawable.ic_vip, null, context.dp2px(43f), 0, null, null, null, null))
                  }
               },
            )
         } else {
            binding?.userLabelView1?.setData(
               arrayListOf<UserLabel>().apply {
                  add(UserLabel(0, data.level.getFamilyLevel(), null, context.dp2px(20f), context.dp2px(20f), null, null, null, null))
               },
            )
         }
         // Type 1 shows money_dollar with a literal "$" prefix. A string that doesn't parse gives
         // toFormatString a null. Every other type shows money.
         val amount =
            if (this.type != 1) {
               data.money.toFormatString().toString()
            } else {
               "$${data.money_dollar?.toDoubleOrNull().toFormatString()}"
            }
         binding?.moneyView1?.setText(amount)
         // 设置点击监听
         binding?.avatarView1.setOnTapListener {
            // 类型 5 打开家族详情，其余打开用户详情
            if (type != 5) {
               context.startUserDetailsActivity(data.id.toString())
            } else {
               AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, data.id))
            }
         }
      } else {
         // An empty slot hides its animation and money and clears avatar, name and labels. The
         // avatar's tap listener from an earlier bind is not cleared here.
         binding?.svgaView1?.visibility = View.GONE
         binding?.avatarView1?.setAvatar(null)
         binding?.textView1?.text = null
         binding?.userLabelView1?.setData(arrayListOf())
         binding?.moneyView1?.hide()
      }
   }

   private fun updateRank2(data: UserContribute? = null) {
      if (data != null) {
         binding?.svgaView2?.visibility = View.VISIBLE
         binding?.avatarView2?.setAvatar(data.avatar)
         binding?.textView2?.text = data.nickname

         if (this.type != 5) {
            binding?.userLabelView2?.setData(
               arrayListOf<UserLabel>().apply {
                  add(UserLabel(0, data.level.getLvIconResId(), null, context.dp2px(39f), 0, null, null, null, null))
                  if (data.vip != 0) {
                     add(UserLabel(0, R.drawable.ic_vip, null, context.dp2px(43f), 0, null, null, null, null))
                  }
               },
            )

         } else {
            binding?.userLabelView2?.setData(
               arrayListOf<UserLabel>().apply {
                  add(UserLabel(0, data.level.getFamilyLevel(), null, context.dp2px(20f), context.dp2px(20f), null, null, null, null))
               },
            )
         }
         val amount =
            if (this.type != 1) {
               data.money.toFormatString().toString()
            } else {
               "$${data.money_dollar?.toDoubleOrNull().toFormatString()}"
            }
         binding?.moneyView2?.setText(amount)
         // 设置点击监听
         binding?.avatarView2.setOnTapListener {
            if (type != 5) {
               context.startUserDetailsActivity(data.id.toString())
            } else {
               AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, data.id))
            }
         }
      } else {
         binding?.svgaView2?.visibility = View.GONE
         binding?.avatarView2?.setAvatar(null)
         binding?.textView2?.text = null
         binding?.userLabelView2?.setData(arrayListOf())
         binding?.moneyView2?.hide()
      }
   }

   private fun updateRank3(data: UserContribute? = null) {
      if (data != null) {
         binding?.svgaView3?.visibility = View.VISIBLE
         binding?.avatarView3?.setAvatar(data.avatar)
         binding?.textView3?.text = data.nickname

         if (this.type != 5) {
            binding?.userLabelView3?.setData(
               arrayListOf<UserLabel>().apply {
                  add(UserLabel(0, data.level.getLvIconResId(), null, context.dp2px(39f), 0, null, null, null, null))
                  if (data.vip != 0) {
                     add(UserLabel(0, R.drawable.ic_vip, null, context.dp2px(43f), 0, null, null, null, null))
                  }
               },
            )
         } else {
            binding?.userLabelView3?.setData(
               arrayListOf<UserLabel>().apply {
                  add(UserLabel(0, data.level.getFamilyLevel(), null, context.dp2px(20f), context.dp2px(20f), null, null, null, null))
               },
            )
         }
         val amount =
            if (this.type != 1) {
               data.money.toFormatString().toString()
            } else {
               "$${data.money_dollar?.toDoubleOrNull().toFormatString()}"
            }
         binding?.moneyView3?.setText(amount)
         binding?.avatarView3.setOnTapListener {
            if (type != 5) {
               context.startUserDetailsActivity(data.id.toString())
            } else {
               AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, data.id))
            }
         }
      } else {
         binding?.svgaView3?.visibility = View.GONE
         binding?.avatarView3?.setAvatar(null)
         binding?.textView3?.text = null
         binding?.userLabelView3?.setData(arrayListOf())
         binding?.moneyView3?.hide()
      }
   }

   override fun initView(attrs: AttributeSet?) {
      // 使用 ViewBinding 初始化布局
      val view = LayoutInflater.from(context).inflate(R.layout.view_rank_top3, this, false)
      addView(view)
      // 任一子视图缺失时返回其 id，用于下方报错
      val missingId = run {
         val svgaView1 = ViewBindings.findChildViewById<SVGAAssetView>(view, R.id.animRank1) ?: return@run R.id.animRank1
         val svgaView2 = ViewBindings.findChildViewById<SVGAAssetView>(view, R.id.animRank2) ?: return@run R.id.animRank2
         val svgaView3 = ViewBindings.findChildViewById<SVGAAssetView>(view, R.id.animRank3) ?: return@run R.id.animRank3
         val avatarView1 = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView1) ?: return@run R.id.avatarView1
         val avatarView2 = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView2) ?: return@run R.id.avatarView2
         val avatarView3 = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView3) ?: return@run R.id.avatarView3
         ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rank1) ?: return@run R.id.iv_rank1
         ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rank2) ?: return@run R.id.iv_rank2
         ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rank3) ?: return@run R.id.iv_rank3
         val moneyView1 = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView1) ?: return@run R.id.moneyView1
         val moneyView2 = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView2) ?: return@run R.id.moneyView2
         val moneyView3 = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView3) ?: return@run R.id.moneyView3
         val textView1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank1_nickname) ?: return@run R.id.tv_rank1_nickname
         val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank2_nickname) ?: return@run R.id.tv_rank2_nickname
         val textView3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank3_nickname) ?: return@run R.id.tv_rank3_nickname
         val userLabelView1 = ViewBindings.findChildViewById<UserLabelView>(view, R.id.userLabelView1) ?: return@run R.id.userLabelView1
         val userLabelView2 = ViewBindings.findChildViewById<UserLabelView>(view, R.id.userLabelView2) ?: return@run R.id.userLabelView2
         val userLabelView3 = ViewBindings.findChildViewById<UserLabelView>(view, R.id.userLabelView3) ?: return@run R.id.userLabelView3
         // The layout root must be a LinearLayout, or this cast throws.
         binding = ViewRankTop3Binding(
            view as LinearLayout, svgaView1, svgaView2, svgaView3,
            avatarView1, avatarView2, avatarView3,
            moneyView1, moneyView2, moneyView3,
            textView1, textView2, textView3,
            userLabelView1, userLabelView2, userLabelView3,
         )
         // Returns from initView itself, so the throw below runs only when a view is missing.
         return
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }

   fun setData(
      data: List<UserContribute>?,
      bloc: List<UserContribute>.() -> Unit,
   ) {
      // Null data only calls bloc with an empty list and leaves the three slots as they were. A
      // list of 0 to 3 items clears the unused slots and gives bloc nothing. With more, bloc gets
      // the rest as a subList view of data, e.g. 5 items gives bloc items 3 and 4.
      when (data?.size) {
         null -> bloc.invoke(arrayListOf())
         0 -> {
            updateRank1()
            updateRank2()
            updateRank3()
            bloc(arrayListOf())
         }

         1 -> {
            updateRank1(data.first())
            updateRank2()
            updateRank3()
            bloc(arrayListOf())
         }

         2 -> {
            updateRank1(data[0])
            updateRank2(data[1])
            updateRank3()
            bloc(arrayListOf())
         }

         3 -> {
            updateRank1(data[0])
            updateRank2(data[1])
            updateRank3(data[2])
            bloc(arrayListOf())
         }

         else -> {
            updateRank1(data[0])
            updateRank2(data[1])
            updateRank3(data[2])
            bloc.invoke(data.subList(3, data.size))
         }
      }
   }
}
