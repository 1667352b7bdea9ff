/*
 * Runs one SOAP call on a background thread against ServiceClient.cloudServiceUrl, passing the
 * given action name and envelope to a SoapCall. callWebService polls isAlive and then reads the
 * outcome from the same envelope.
 */
package cn.valvara.gartador.net;

import java.io.IOException;

import org.ksoap2.serialization.SoapSerializationEnvelope;

final class CloudServiceThread extends Thread {
    private final String methodName;
    private final SoapSerializationEnvelope request;

    CloudServiceThread(String method, SoapSerializationEnvelope envelope) {
        this.methodName = method;
        this.request = envelope;
    }

    public final void run() {
        try {
            try {
                net.calnetra.SoapCall call = new net.calnetra.SoapCall(ServiceClient.cloudServiceUrl);
                call.captureResponse = true;
                // I/O and XML parse errors are only printed. The thread just ends, and the
                // caller's getResponse decides the result.
                call.callSoap(methodName, request);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
