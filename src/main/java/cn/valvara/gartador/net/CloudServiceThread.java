package cn.valvara.gartador.net;

import java.io.IOException;

final class CloudServiceThread extends Thread {
    private final String methodName;
    private final a.a.a.i request;

    CloudServiceThread(String method, a.a.a.i envelope) {
        this.methodName = method;
        this.request = envelope;
    }

    public final void run() {
        try {
            try {
                net.calnetra.SoapCall call = new net.calnetra.SoapCall(ServiceClient.cloudServiceUrl);
                call.captureResponse = true;
                call.callSoap(methodName, request);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
