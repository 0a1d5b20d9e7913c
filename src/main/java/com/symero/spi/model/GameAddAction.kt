package com.symero.spi.model

/**
 * What a home game item tells about the game it adds: its name and type, and the day and time of
 * the home data it came with.
 */
interface GameAddAction {
    val gameAddActiontTimestampFromHomeData: Long
    val gameAddActiontTodayFromHomeData: String
    val gameAddActionName: String
    val gameAddActionType: String
}
