/*
 * Groups shared constants in nested objects: a customer service id, banner link types and target
 * page keys, ranking period filters, and named integers. Every value is const, so it is inlined at
 * each use site, and changing one requires recompiling its users.
 */
package com.common.base.common.code

object IConstant {
    
    /**客服id **/
    object CUSTOMER {
        const val CUSTOMER_ID = "1"
    }
    
    object BANNER {
        /**
         * These link-type codes are strings, not numbers, so compare them with string equality.
         */
        const val H5 = "1"
        const val APP = "0"
        const val BROWSER = "2"
        const val H5_WEB = "3"
        /**
         * The TARGET_ values are plain key strings; a caller matching them must use the exact
         * spelling, including the _interface suffix.
         */
        const val TARGET_GIFT_RANK = "gift_rank_interface"
        const val TARGET_PROFILE_EDIT = "user_profile_interface"
        const val TARGET_HOME = "home_interface"
        const val TARGET_SENT_POST = "sent_post_interface"
        const val TARGET_TASK = "task_interface"
        const val TARGET_SETTING = "setting_interface"
        const val TARGET_AD_VIDEO = "ad_video_interface"
        const val TARGET_INVITATION_PLAN = "invitation_interface"
        const val TARGET_INCOME_RANK = "income_rank_interface"
    }
    
    object FILTER {
        /**
         * Lowercase period names used as ranking filter values.
         */
        const val RANK_TODAY = "today"
        const val RANK_WEEK = "week"
        const val RANK_MONTH = "month"
    }

    
    object NUM {
        /**
         * Each name repeats its value, so changing a value also means renaming the constant to
         * keep them in step.
         */
        const val num_0 = 0
        const val num_1 = 1
        const val num_2 = 2
        const val num_3 = 3
        const val num_4 = 4
        const val num_5 = 5
        const val num_8 = 8
        const val num_1000 = 1000
        const val num_1001 = 1001
        const val num_1002 = 1002
        const val num_1004 = 1004
        const val num_1005 = 1005
        const val num_1008 = 1008
        const val num_1200 = 1200
        const val num_2001 = 2001
        const val num_2002 = 2002
        const val num_2003 = 2003
        const val num_2004 = 2004
        const val num_2005 = 2005
        const val num_2006 = 2006
    }
}
