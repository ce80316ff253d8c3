// Stand-in for the transport library's CCT backend request and response value classes.
package c.g.b.a.e;

import java.net.URL;

public final class d_2 {

    /** A request: the URL it goes to, its body and the API key. */
    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL url, Object body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    /** A response: the URL it redirects to, or null. */
    public static final class b_2 {
        public URL b;
    }
}
