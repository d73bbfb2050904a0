package theme

import brand2.Brand

// Font resource ids per brand (ids pinned in res/values/public.xml).

/** The brand's medium-weight font, used for titles and the second weight of the brand typography. */
fun Brand.getFontRes(): Int = when (this) {
    Brand.GAP -> 2131296262
    Brand.OldNavy -> 2131296259
    Brand.BananaRepublic -> 2131296268
    Brand.Athleta -> 2131296270
}

/** The brand's display (regular-weight) font. */
val Brand.displayFamily: Int
    get() = when (this) {
        Brand.GAP -> 2131296279
        Brand.OldNavy -> 2131296261
        Brand.BananaRepublic -> 2131296267
        Brand.Athleta -> 2131296271
    }

val Brand.bodyFamily: Int
    get() = getFontRes()

val Brand.captionFamily: Int
    get() = getFontRes()
