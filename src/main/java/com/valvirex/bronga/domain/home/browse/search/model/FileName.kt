package com.valvirex.bronga.domain.home.browse.search.model

/** The last path segment of a url or path, without its query: ".../a/b/img_01.jpg?w=2" gives "img_01.jpg". */
fun String.fileNameFromPath(): String = substringBefore('?').substringAfterLast('/')
