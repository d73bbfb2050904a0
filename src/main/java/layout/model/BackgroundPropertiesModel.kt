/*
 * Holds an optional background colour and image, both null by default.
 */
package layout.model

data class BackgroundPropertiesModel(val backgroundColor: ThemeColorModel? = null, val backgroundImage: BackgroundImageModel? = null)
