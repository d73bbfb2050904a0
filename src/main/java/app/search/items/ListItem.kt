package app.search.items

/** A row of a mixed list (separators, headers, content). */
interface ListItem
