package layout.model

// Uses the dark variant only when dark mode is on and one is set.
fun ThemeUrlModel.resolveUrl(isDarkMode: Boolean): String =
    if (isDarkMode && dark != null) dark else light
