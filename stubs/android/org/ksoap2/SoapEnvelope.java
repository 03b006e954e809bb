// Stand-in for the unavailable ksoap2 library (only code that nothing calls uses it): the SOAP version constants.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER110 = 110;
}
