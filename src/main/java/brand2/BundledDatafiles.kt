package brand2

import com.valvirex.bronga.R

/** The datafile bundled for each brand and build type, read by the flag client before its first download. */
object BundledDatafiles {
    val atDebug: Int = R.raw.optimizely_datafile
    val atRelease: Int = R.raw.optimizely_datafile
    val brDebug: Int = R.raw.optimizely_datafile
    val brRelease: Int = R.raw.optimizely_datafile
    val gpDebug: Int = R.raw.optimizely_datafile
    val gpRelease: Int = R.raw.optimizely_datafile
    val onDebug: Int = R.raw.optimizely_datafile
    val onRelease: Int = R.raw.optimizely_datafile
}
