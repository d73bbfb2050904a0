/*
 * Checks SizeChartViewModel's LiveData under Robolectric with observeForever, which receives every
 * value set on the main thread. A null id is never published, an empty id fires retryChannel once
 * while later ids still go out, and the error published by handleErrorData carries a retry that
 * calls the given loader with the failed URL.
 */
package app.sizechart

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SizeChartViewModelTest {

    @Test
    fun `a size chart id is published for the size guide to open`() {
        val viewModel = SizeChartViewModel()
        val ids = mutableListOf<String>()
        viewModel.sizeChartIdChannel.observeForever { ids += it }

        // The null id is dropped, so only SC-100 reaches ids.
        viewModel.setSizeChartId(null)
        viewModel.setSizeChartId("SC-100")

        assertEquals(listOf("SC-100"), ids)
    }

    @Test
    fun `an empty id asks for a retry and a later id is still published`() {
        val viewModel = SizeChartViewModel()
        var retries = 0
        viewModel.retryChannel.observeForever { retries++ }

        viewModel.setSizeChartId("")
        viewModel.setSizeChartId("SC-200")

        assertEquals(1, retries)
        assertEquals("SC-200", viewModel.sizeChartIdChannel.value)
    }

    @Test
    fun `the error's retry loads the failed page again`() {
        val viewModel = SizeChartViewModel()
        val loaded = mutableListOf<String>()
        // The observer runs the retry as soon as the error arrives, so loaded is filled while
        // handleErrorData runs.
        viewModel.errorLiveData.observeForever { it.retryAction() }

        viewModel.handleErrorData("https://shop.example/size-charts/SC-100") { loaded += it }

        assertEquals(listOf("https://shop.example/size-charts/SC-100"), loaded)
    }
}
