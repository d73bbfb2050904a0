package auth.flow.api

import com.valvirex.wallet.authentication.domain.flow.model.FlowRequest
import com.valvirex.wallet.authentication.domain.flow.model.ProgressiveLoginFlowRequest
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import ft.d_2
import lt.a_2
import lt.j_2
import lt.o_2
import lt.s_2
import lt.t_2

/**
 * Both calls go to the same flow path. Only the body type and the action value differ.
 */
interface FlowService {
    @o_2("pf-ws/authn/flows/{flowId}")
    fun startFlow(
        @s_2("flowId") flowId: String,
        @a_2 body: FlowRequest,
        @j_2 headers: Map<String, String>,
    ): d_2<PingResultInfo>

    @o_2("pf-ws/authn/flows/{flowId}")
    fun startProgressiveLoginFlow(
        @s_2("flowId") flowId: String,
        @a_2 body: ProgressiveLoginFlowRequest,
        @j_2 headers: Map<String, String>,
        @t_2("action") action: String = "submitIdentifier",
    ): d_2<PingResultInfo>
}
