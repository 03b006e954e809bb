// Stand-in for the unavailable ksoap2 library (only code that nothing calls uses it): the SOAP transport, which has no way to send here.
package org.ksoap2.transport;

import java.io.IOException;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        throw new IOException("No SOAP transport in this build: " + soapAction + " to " + url);
    }
}
