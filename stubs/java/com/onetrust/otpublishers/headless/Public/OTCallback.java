// Stand-in for OneTrust's SDK start callback (com.onetrust.otpublishers.headless.Public), which no
// registry serves.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);

    void onFailure(OTResponse otErrorResponse);
}
