package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;

import java.util.List;

/**
 * Signs outgoing requests and verifies response signatures against the AuthenticationInfo. The
 * default instance is built from the signing key in RequestServicesManager.init.
 */
public interface IServerRequestSigner {

    /**
     * Check the signature of the server response
     *
     * @param paramString1
     * @param paramString2
     * @param paramAuthenticationInfo
     * @return
     */
    public boolean checkServerResponseSignature(String paramString1, String paramString2,
                                                AuthenticationInfo paramAuthenticationInfo);

    /**
     * Compute the signature for the specified parameters.
     * Necessary to complete a server request
     *
     * @param requestId
     * @param request
     * @param paramAuthenticationInfo
     * @return
     */
    public String getServerRequestSignature(String requestId, List request, AuthenticationInfo
            paramAuthenticationInfo);
}
