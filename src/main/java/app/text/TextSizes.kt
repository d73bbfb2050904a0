package app.text

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in pixels (e.g. a dimension read with Resources.getDimension). */
fun TextView.setTextSizePx(px: Float) = setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
