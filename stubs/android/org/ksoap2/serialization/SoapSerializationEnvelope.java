// Stand-in for the unavailable ksoap2 library (only code that nothing calls uses it): the envelope holding the request and, after a call, the response.
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
    public final int version;
    public boolean dotNet;
    public SoapObject bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    public Object getResponse() {
        return bodyIn;
    }
}
