/*
 * Runs one SOAP call on a background thread and chooses its endpoint. When
 * AppConfig.useCloudServer is true it uses the tertiary URL; otherwise it uses the
 * ServiceClient.serviceUrls entry picked by the server key. callServiceWithCarrier polls the
 * thread and afterwards reads the response from the shared envelope. networkType is only logged.
 */
package cn.valvara.gartador.net;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

import java.io.IOException;

import org.ksoap2.serialization.SoapSerializationEnvelope;

final class ServiceCallThread extends Thread {
    private final int networkType;
    private final String keyName;
    private final String fullMethodName;
    private final SoapSerializationEnvelope request;

    ServiceCallThread(int type, String key, String method, SoapSerializationEnvelope envelope) {
        this.networkType = type;
        this.keyName = key;
        this.fullMethodName = method;
        this.request = envelope;
    }

    public final void run() {
        try {
            try {
                Log.d("test", "全:" + networkType + "   flag:" + ServiceClient.carrierFlag);
                if (AppConfig.useCloudServer == true) {
                    net.calnetra.SoapCall call = new net.calnetra.SoapCall(ServiceClient.tertiaryUrl);
                    call.captureResponse = true;
                    call.callSoap(fullMethodName, request);
                } else {
                    // Map the server key to an index in serviceUrls
                    int idx = 2;
                    if (keyName.equals("s1")) {
                        idx = 0;
                    } else if (keyName.equals("s2")) {
                        idx = 1;
                    } else if (keyName.equals("s3")) {
                        idx = 2;
                    } else if (keyName.equals("s4")) {
                        idx = 3;
                    }
                    net.calnetra.SoapCall call = new net.calnetra.SoapCall(ServiceClient.serviceUrls[idx]);
                    call.captureResponse = true;
                    call.callSoap(fullMethodName, request);
                }
            } catch (IOException e) {
                // Errors are printed and the thread ends, so the caller's getResponse on the
                // envelope decides the outcome.
                e.printStackTrace();
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
