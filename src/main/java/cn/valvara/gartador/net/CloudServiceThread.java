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
                a.a.b.a_2 call = new a.a.b.a_2(ServiceClient.cloudServiceUrl);
                call.b = true;
                call.a(methodName, request);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (a.c.a.b e) {
            e.printStackTrace();
        }
    }
}
