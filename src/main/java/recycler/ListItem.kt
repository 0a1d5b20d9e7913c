package recycler

/**
 * A row AdapterUpdater can diff: rows with the same abstractModelId are the same row, and a row
 * whose contentId is unchanged needs no redraw.
 */
interface ListItem {
    val abstractModelId: String
    val contentId: String
}
