package brand2

/**
 * Resolves the correct SDK key and environment id based on the brand and environment.
 */
class EnvironmentResolver {
    /**
     * Takes the two-letter brand code, not the enum name. For example, "AT" with isDebug true
     * gives BundledDatafiles.atDebug. An unmatched code returns -1 instead of throwing.
     */
    fun resolveEnvironmentId(brandCode: String, isDebug: Boolean): Int {
        return if(brandCode == Brand.Athleta.getBrandCode()){
            return if (isDebug) BundledDatafiles.atDebug else BundledDatafiles.atRelease
        }else if(brandCode == Brand.BananaRepublic.getBrandCode()){
            return if (isDebug) BundledDatafiles.brDebug else BundledDatafiles.brRelease
        }else if(brandCode == Brand.GAP.getBrandCode()){
            return if (isDebug) BundledDatafiles.gpDebug else BundledDatafiles.gpRelease
        }else if(brandCode == Brand.OldNavy.getBrandCode()){
            return if (isDebug) BundledDatafiles.onDebug else BundledDatafiles.onRelease
        }else return -1
    }
   /**
    * Uses the same matching as resolveEnvironmentId. An unmatched code returns
    * "INVALID_ENV-BRAND_COMBINATION" rather than failing, so callers always get a string.
    */
   fun getSdkKey(brandCode: String, isDebug: Boolean) : String {
        return if(brandCode == Brand.Athleta.getBrandCode()){
            return if (isDebug) "YOUR_SDK_KEY_AT_DEBUG" else "YOUR_SDK_KEY_AT_RELEASE"
        }else if(brandCode == Brand.BananaRepublic.getBrandCode()){
            return if (isDebug) "YOUR_SDK_KEY_BR_DEBUG" else "YOUR_SDK_KEY_BR_RELEASE"
        }else if(brandCode == Brand.GAP.getBrandCode()){
            return if (isDebug) "YOUR_SDK_KEY_GP_DEBUG" else "YOUR_SDK_KEY_GP_RELEASE"
        }else if(brandCode == Brand.OldNavy.getBrandCode()){
            return if (isDebug) "YOUR_SDK_KEY_ON_DEBUG" else "YOUR_SDK_KEY_ON_RELEASE"
        }else return  "INVALID_ENV-BRAND_COMBINATION"
    }
}
