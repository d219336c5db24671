/*
 * Hostname verifier that defers to the platform's default HTTPS verifier, so web socket
 * connections check host names the same way as ordinary HttpsURLConnection requests.
 */
package welrovan.tasks;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class WebSocketHostnameVerifier
    implements
        HostnameVerifier
{
    @Override
    public final boolean verify(String hostname, SSLSession session)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
