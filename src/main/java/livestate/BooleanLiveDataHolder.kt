/*
 * Wraps one private MutableLiveData of Boolean for warning visibility, which starts with no value
 * set.
 */
package livestate

import androidx.lifecycle.MutableLiveData

class BooleanLiveDataHolder {
    private val warningVisibility = MutableLiveData<Boolean>()
}
