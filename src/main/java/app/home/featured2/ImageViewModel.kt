/*
 * Keeps the latest image bytes in LiveData, with each setImageBytes call replacing the previous
 * value.
 */
package app.home.featured2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageViewModel : ViewModel() {
    private val imageBytesData = MutableLiveData<ByteArray>()
    fun setImageBytes(imageBytes: ByteArray) {
        imageBytesData.value = imageBytes
    }
}
