// Stand-in for the unavailable ksoap2 library (only code that nothing calls uses it): a plain SOAP result value.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
