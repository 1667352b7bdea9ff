package cn.valvara.gartador.main;

import java.io.IOException;

final class UploadThread extends Thread {
    private final String payload;
    private final a.a.a.i request;
    UploadThread(String payload, a.a.a.i request) {
        this.payload = payload;
        this.request = request;
    }

    /**
     * Runs the call with payload and request on this worker thread; IOException and a.c.a.b are
     * only printed, so the caller gets no failure signal.
     */
    public final void run() {
        try {
            a.a.b.a_2 soapCall = new a.a.b.a_2("http://soap.service.example:9415/Service.asmx");
            soapCall.b = true;
            soapCall.a(payload, request);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (a.c.a.b se) {
            se.printStackTrace();
        }
    }
}
