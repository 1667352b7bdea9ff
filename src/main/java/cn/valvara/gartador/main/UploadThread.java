package cn.valvara.gartador.main;

import java.io.IOException;

import org.ksoap2.serialization.SoapSerializationEnvelope;

final class UploadThread extends Thread {
    private final String soapAction;
    private final SoapSerializationEnvelope request;
    UploadThread(String soapAction, SoapSerializationEnvelope request) {
        this.soapAction = soapAction;
        this.request = request;
    }

    /**
     * Runs the call of soapAction with request on this worker thread; IOException and XmlPullParserException are
     * only printed, so the caller gets no failure signal.
     */
    public final void run() {
        try {
            net.calnetra.SoapCall soapCall = new net.calnetra.SoapCall("http://soap.service.example:9415/Service.asmx");
            soapCall.captureResponse = true;
            soapCall.callSoap(soapAction, request);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (org.xmlpull.v1.XmlPullParserException se) {
            se.printStackTrace();
        }
    }
}
