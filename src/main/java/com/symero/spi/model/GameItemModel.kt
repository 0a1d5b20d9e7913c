/*
 * Common contract for feed list models, adding sort and sortValue to ListItem and GameAddAction.
 */
package com.symero.spi.model

import recycler.ListItem

/**
 * UI MODEL's interface .
 */
@Suppress("unused")
interface GameItemModel : ListItem, GameAddAction {
    override val abstractModelId: String

    override val contentId: String

    val sort: Int

    val sortValue: Int
}
