package com.symero.spi.model

import android.os.Parcelable
import app.store.Identifiable
import io.objectbox.annotation.Entity
import kotlinx.parcelize.Parcelize

/**
 * Server settings from the home data ("conf"). The constructor follows the property order of
 * SchemaBuilder.defineConfModel, which ObjectBox uses to read a row back.
 */
@Entity
@Parcelize
data class ConfModel(
    override var id: Long = 0,
    var appLink: String? = null,
    var appMinVersion: String? = null,
    var appUpdateMessage: String? = null,
    var appUpdateTitle: String? = null,
    var doubleOkDelayMillionSeconds: Long = 0,
    var cashViewMin: Long = 0,
    var tokenViewMin: Long = 0,
    var inviteFriendsDialogDelayMillionSeconds: Long = 0,
    var inviteFriendsMinIntervalMillionSeconds: Long = 0,
    var logoTipsMinIntervalMillionSeconds: Long = 0,
    var inviteFriendsDialogMessage: String? = null,
    var inviteFriendsRewardMessage: String? = null,
    var cashStarThreshold: Int = 0,
    var tokenStarThreshold: Int = 0,
    var starShowMinIntervalMillionSeconds: Long = 0,
    var notifications: List<NotificationModel>? = null,
    var shareTips: String? = null,
    var moreScratchTips: String? = null,
    var leaderboardTitle: String? = null,
    var leaderboardContent: String? = null,
    var specialRewordCheckIntervalMillionSeconds: Long = 0,
    var specialRewordFetchIntervalMillionSeconds: Long = 0,
    var cardPlaqueIntervalMillis: Long = 0,
    var tablePlaqueIntervalMillis: Long = 0,
    var promoIntervalMillis: Long = 0,
    var adFeedInterval: Int = 0,
    var userWorthCheckMillionSeconds: Long = 0,
    var noThanksDelayMilliseconds: Long = 0
) : Parcelable, Identifiable
