/*
 * Starts a card application: applyForCard returns a cold flow that, when collected, asks
 * CardApplicationUseCase for pre-apply data for the source type and promotion code.
 * PreApplyResultCollector turns each result into Result<Unit, Error>. On success it builds the
 * offer URL from the environment's base and the offer id, opens ApplyCardWebViewActivity with that
 * URL and a form body as UTF-8 bytes, then emits Success; failures pass through unchanged.
 * setContext must be called before the flow is collected, since contextRef is lateinit and is read
 * during emission.
 */
package barclays.cards

import result.Failure
import result.Result
import result.Success
import remote.CardRemoteDataSource
import okio.ByteString.Companion.encodeUtf8
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import app.common.ApiBaseUrlProvider
import app.services.locator.SetNetworkClientLocator
import cardsource.CardApplicationDataSourceWrapper
import com.valvirex.wallet.barclays.app.presentation.card.applyCard.ApplyCardWebViewActivity
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import di.BarclaysRepository
import di.BarclaysServiceLocator
import java.lang.ref.WeakReference
import cardapply.CardApplyService
import cardapplication.CardApplicationUseCase

class PreApplyCardFlow : CardApplyService {

    private val locator by lazy { createLocator() }
    private val cardRepository: BarclaysRepository by lazy { locator.getRepository() }

    private lateinit var cardApplicationUseCase: CardApplicationUseCase

    private lateinit var contextRef: WeakReference<Context>

    override fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }

    private fun createLocator(): BarclaysServiceLocator {
        return SetNetworkClientLocator.instance.setNetworkClient as BarclaysServiceLocator
    }

    override fun applyForCard(
        environment: BarclaysEnvironment,
        codePromotion: String,
        preApplySourceType: PreApplySourceType
    ): Flow<Result<Unit, Error>> {

        // Created once, with the environment of the first call
        if (!::cardApplicationUseCase.isInitialized) {
            // Later calls with another environment keep this data source's base URL; only the web
            // view URL built below follows each call's environment.
            cardApplicationUseCase = CardApplicationUseCase(
                CardApplicationDataSourceWrapper(
                    CardRemoteDataSource(
                        cardRepository.getCardApplicationApi(),
                        ApiBaseUrlProvider(environment)
                    )
                )
            )
        }

        // Nothing runs until collection, and each collection calls the use case again, so
        // collecting twice can open the web view twice.
        return flow {
            cardApplicationUseCase.applyForCard(preApplySourceType.sourceType, codePromotion)
                .collect(PreApplyResultCollector(environment, this))
        }
    }

    // Form body posted by the card application web view
    private fun buildPostData(dataPreApply: PreApplyDataResponse): String {
        // Fields are joined as KEY=value pairs separated by & in a fixed order. Only the secured
        // details, session key and signature go through Uri.encode, so characters such as + or &
        // in them become percent escapes rather than being read as form syntax.
        return StringBuilder()
            .append("RETURL=")
            .append(dataPreApply.returl)
            .append("&SESSIONSTATE=")
            .append(dataPreApply.sessionstate)
            .append("&CONFIRMATIONCODE=")
            .append(dataPreApply.confirmationcode)
            .append("&PRESCREENID=")
            .append(dataPreApply.prescreenid)
            .append("&MEMBERNUMBER=")
            .append(dataPreApply.membernumber)
            .append("&SOURCETYPE=")
            .append(dataPreApply.sourcetype)
            .append("&SITECODE=")
            .append(dataPreApply.sitecode)
            .append("&KEYID=")
            .append(dataPreApply.keyid)
            .append("&SESSION=")
            .append(dataPreApply.session)
            .append("&SECUREDDETAILS=")
            .append(Uri.encode(dataPreApply.secureddetails))
            .append("&SESSIONKEY=")
            .append(Uri.encode(dataPreApply.sessionkey))
            .append("&SIGNATURE=")
            .append(Uri.encode(dataPreApply.signature))
            .append("&KEYVERSION=")
            .append(dataPreApply.keyversion)
            .append("&SIGNKEYVERSION=")
            .append(dataPreApply.signkeyversion)
            .append("&SIGNKEYID=")
            .append(dataPreApply.signkeyid)
            .toString()
    }

    private fun baseUrlFor(environment: BarclaysEnvironment): String {
        // Only PRODUCTION gets the production base; every other environment falls to the second
        // base.
        return when (environment) {
            BarclaysEnvironment.PRODUCTION -> "https://cards.barclaycardus.com/credit-card/"
            else -> "https://qa03-cards.barclaycardus.com/credit-card/"
        }
    }

    /**
     * Inner so it can read contextRef and call baseUrlFor and buildPostData. It emits into the
     * outer flow's collector from the coroutine running the flow block, which keeps Flow's rule
     * that emission stays in the collecting context.
     */
    private inner class PreApplyResultCollector(
        private val environment: BarclaysEnvironment,
        private val collector: FlowCollector<Result<Unit, Error>>
    ) :
        FlowCollector<Result<PreApplyDataResponse, Error>> {

        override suspend fun emit(value: Result<PreApplyDataResponse, Error>) {
            when (value) {
                is Success -> {
                    val dataPreApply: PreApplyDataResponse = value.value
                    // The offer id is appended right after the base's trailing slash, so an
                    // offerid of 123 yields the base followed directly by 123.
                    val url = "${baseUrlFor(environment)}${dataPreApply.offerid}"

                    if (url.isEmpty() || !URLUtil.isValidUrl(url)) {
                        collector.emit(Failure(Error.Unknown("Url not valid")))
                        return
                    }

                    // The context may have been collected since setContext, because only a weak
                    // reference is held.
                    val context = contextRef.get()
                    if (context == null) {
                        collector.emit(Failure(Error.Unknown("Context reference not available")))
                        return
                    }

                    Intent(context, ApplyCardWebViewActivity::class.java).also {
                        it.putExtra("POST_DATA_FORM", buildPostData(dataPreApply).encodeUtf8().toByteArray())
                        it.putExtra("url", url)
                        context.startActivity(it)
                    }

                    // Signals that the web view screen was started, not that the application
                    // finished.
                    collector.emit(Success(Unit))
                }

                is Failure -> collector.emit(value)
            }
        }
    }
}
