package contracts;

import com.valvirex.wallet.authentication.domain.session.model.SessionResponse;
import kotlinx.coroutines.flow.Flow;
import result.ApiError;
import result.Result;
import session.SessionRepositoryContract;

/**
 * The shopper's session: opens it and keeps its ids and tokens; loaded through ServiceLoader.
 * Declared in Java so callers may read each value as a property or through its getter.
 */
public interface SessionServiceManager {
    void initialize(SessionRepositoryContract repository, LocalAccessTokenContract accessTokens);

    /** Opens a new session and keeps its ids; emits the session or the error. */
    Flow<Result<SessionResponse, ApiError>> startSession();

    String getSessionId();

    void setSessionId(String id);

    String getSessionToken();

    String getGuestId();

    void setGuestId(String guestId);

    String getUnknownShopperId();

    void saveUnknownShopperId(String unknownShopperId);

    /** The device locale as a language tag, e.g. "en-US". */
    String getLocale();

    /** The signed-in or guest access token, if any. */
    String getAccessToken();
}
