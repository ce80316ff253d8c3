// Stand-in for the transport library's CCT backend request and response value classes.
package com.google.android.datatransport.cct;

import java.net.URL;

public final class CctTransportBackend {

    /** A request: the URL it goes to, its body and the API key. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** A response: the URL it redirects to, or null. */
    public static final class HttpResponse {
        public URL redirectUrl;
    }
}
