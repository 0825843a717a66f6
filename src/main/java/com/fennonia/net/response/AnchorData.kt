/*
 * Holds one anchor's profile: ids, team, languages, four media lists, and a plain and a sexy Rule
 * for each media kind.
 */
package com.fennonia.net.response

/**
 * Every property is a mutable var that defaults to null (id defaults to 0), so absent values stay
 * null and readers must null-check them.
 */
data class AnchorData (
  var id             :Int = 0,
  var user_no        :String? = null,
  var nickname        :String? = null,
  var team_no        :String? = null,
  var team_name        :String? = null,
  var language       :List<Language>? = null,
  var heads          :List<AnchorMedia?>? = null,
  var photos          :List<AnchorMedia?>? = null,
  var videoshows          :List<AnchorMedia?>? = null,
  var cover_video          :List<AnchorMedia?>? = null,
  var avatar_rule          :Rule? = null,
  var sexy_avatar_rule :Rule? = null,
  var photo_rule          :Rule? = null,
  var sexy_photo_rule :Rule? = null,
  var cover_video_rule          :Rule? = null,
  var sexy_cover_video_rule          :Rule? = null,
  var video_show_rule          :Rule? = null,
  var sexy_video_show_rule          :Rule? = null
)
