package com.fennonia.net.response

/**
 * A guide's withdrawal record (Api.getGuideWithdraw); no field of it is read here.
 */
class GuideWithdraw
