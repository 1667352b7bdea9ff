/*
 * Wraps SOAP and HTTP access behind blocking static methods. The SOAP methods build a request body
 * from parallel key and value arrays. They then start a worker thread that performs the call, plus
 * a TimeoutCounter thread, and poll once a second until the worker ends or the counter reaches a
 * limit. They return the response text or a timeout marker. downloadFileWithTimeout follows the
 * same pattern with ImageDownloadThread, while getWeatherByCity and downloadBytes run their
 * requests on the calling thread. Worker threads find their endpoints through the static URL
 * fields here, and checked I/O failures are passed on unchecked through rethrow.
 */
package cn.valvara.gartador.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;


import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public final class ServiceClient {
    // Result of the carrier check in callServiceWithCarrier; both branches set it to false
    static boolean carrierFlag;
    private static int waitCounter = 0;

    private static String primaryUrl = "http://203.0.113.1:9415/Service.asmx";
    private static String secondaryUrl = "http://203.0.113.2:9415/Service.asmx";
    private static String cloudUrl = "http://cloud.service.example:9415/Service.asmx";
    /**
     * ServiceCallThread also uses this field directly when AppConfig.useCloudServer is true,
     * bypassing serviceUrls.
     */
    static String tertiaryUrl = "http://203.0.113.3:9415/Service.asmx";

    /**
     * ServiceCallThread relies on this index order: s1 selects 0 (primaryUrl), s2 selects 1, s3 or
     * any unknown key selects 2 (cloudUrl), and s4 selects 3 (tertiaryUrl). The array holds the
     * string references present at class initialisation.
     */
    public static String[] serviceUrls = new String[] { primaryUrl, secondaryUrl, cloudUrl, tertiaryUrl };

    /**
     * Endpoint for CloudServiceThread, and therefore for every callWebService request.
     */
    static String cloudServiceUrl = "http://cloud.service.example:9415/Service.asmx";

    /**
     * Prefixed to the method name to form the SOAP action. The namespace field below is the XML
     * namespace of the request body.
     */
    private static String namespacePrefix = "http://tempuri.org/";
    private static String namespace = "http://tempuri.org/";



    /**
     * Writes data to filePath, replacing any existing content, and returns the File. Returns null
     * when any exception occurs. Parent directories are created only when the file itself does not
     * exist yet.
     */
    public static File saveBytes(byte[] data, String filePath) {
        BufferedOutputStream bufferedStream = null;
        File file = null;
        try {
            file = new File(filePath);

            if (file.exists() == false) {
                // For a path with no parent directory, such as a bare name, getParent returns
                // null. The File constructor then throws NullPointerException, and the catch below
                // turns that into a null result.
                new File(file.getParent()).mkdirs();
            }
            FileOutputStream os = new FileOutputStream(file);
            bufferedStream = new BufferedOutputStream(os);
            bufferedStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedStream != null) {
                try {
                    // Closing the buffered stream flushes it and also closes the FileOutputStream
                    // beneath it. A failure here is only printed, and the File is still returned.
                    bufferedStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Reads the whole file into memory and returns its bytes as a standard Base64 string, not as
     * decoded text. Returns null if the file can't be opened or read. For example, a 3-byte file
     * gives 4 Base64 characters.
     */
    public static String readFileText(File f) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(f);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len = 0;
            while ((len = stream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            Log.d("TAG", out.toByteArray().length + "");
            return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Calls an external weather web service synchronously on the calling thread and returns the
     * string form of the response. The result starts as "timeout" and stays that way when the call
     * throws or getResponse fails.
     */
    public static String getWeatherByCity(String CityName){
        String resultSt="timeout";
        SoapObject rpc = new SoapObject("http://WebXml.com.cn/", "getWeatherbyCityName");
        rpc.addProperty("theCityName",CityName);
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope();
        envelope.bodyOut=rpc;
        envelope.dotNet=true;
        net.calnetra.SoapCall call=new net.calnetra.SoapCall("http://www.webxml.com.cn/WebServices/WeatherWebService.asmx");
        call.captureResponse=true;
        try {
			call.callSoap("http://WebXml.com.cn/getWeatherbyCityName", envelope);
		} catch (Exception e) {
			// A failed call is only logged. The next block still runs and falls back to "timeout"
			// if getResponse throws.
			Log.e("http", "err",e);
		}
		try{
			Object response=envelope.getResponse();
			Log.d("http","result="+response.toString());
			resultSt=response.toString();
		}catch(Exception e){
			Log.d("http", "web1:",e);
			resultSt= "timeout";
		}
        return resultSt;
    }
    /**
     * Downloads plainPath into fullPath with a limit in seconds. Returns fullPath once the
     * download thread has ended, or "timeout" when the limit passes first or the status is not
     * 200. The GET itself runs on the calling thread before the limit applies, and an IOException
     * there is rethrown unchecked.
     */
    public static String downloadFileWithTimeout(String plainPath, String fullPath, int seconds) {
        File file = new File(fullPath);

        if (file.exists() == false) {
            new File(file.getParent()).mkdirs();
        }
        Log.d("T", "路径:" + plainPath);
        Log.d("T", "本地路径:" + fullPath);
        HttpGet get = new HttpGet(plainPath);
        DefaultHttpClient client = new DefaultHttpClient();
        HttpResponse response;
        try {
            response = client.execute(get);
        } catch (IOException e) {
            throw rethrow(e);
        }

        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == HttpStatus.SC_OK) {
            HttpEntity entity = response.getEntity();
            if (entity == null) {
                Log.e("PicShow", "HttpEntity is null");
            }

            Thread downLoadThread = new ImageDownloadThread(entity, fullPath);
            TimeoutCounter counter = new TimeoutCounter();
            Thread counterThread = new Thread(counter);

            downLoadThread.start();
            counterThread.start();

            boolean run = true;
            Log.d("TAG", "时间:" + seconds);
            // Poll once a second until the download finishes or the timeout is reached
            while (run) {
                // The "seconds - 1" makes the limit inclusive. With seconds = 10, the timeout
                // fires on the first poll after the counter reaches 10 while the thread is still
                // running.
                if ((counter.getSeconds() > seconds - 1) && downLoadThread.isAlive()) {
                    Log.d("TAG", "超时时间1=" + counter.getSeconds());
                    try {
                        Thread.sleep(200);
                        // The timer is stopped before the download thread is interrupted. If
                        // either sleep is interrupted, the exception is printed and polling
                        // continues.
                        counterThread.interrupt();
                        Thread.sleep(200);
                        downLoadThread.interrupt();
                        waitCounter = 0;
                        return "timeout";
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (downLoadThread.isAlive() == false) {
                    Log.d("TAG", "超时时间2=" + counter.getSeconds());
                    try {
                        Thread.sleep(200);
                        counterThread.interrupt();
                        waitCounter = 0;
                        return fullPath;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Log.e("PicShow", "Request URL failed, error code =" + statusCode);
        }

        return "timeout";
    }



    /**
     * Calls webMethod on cloudServiceUrl through a CloudServiceThread and returns the string form
     * of the response, or "timeout". keys and values are parallel arrays and keys.length sets the
     * count. A shorter values array throws ArrayIndexOutOfBoundsException, and extra values are
     * ignored.
     */
    public static String callWebService(String webMethod, String[] keys,
                                        String[] values) {
        String soapAction = namespacePrefix + webMethod;

    	SoapObject rpc = new SoapObject(namespace, webMethod);
        Log.d("tag", "网址:" + cloudServiceUrl);
        Log.d("tag", "命名空间:" + namespacePrefix + webMethod);
        for (int i = 0; i < keys.length; i++) {
            rpc.addProperty(keys[i], values[i]);
            Log.d("tag", "key:" + keys[i] + " values:" + values[i]);
        }
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope();
        envelope.bodyOut=rpc;
        envelope.dotNet=true;

        String resultStr = "timeout";

        Thread cloudServiceThread = new CloudServiceThread(soapAction, envelope);
        TimeoutCounter counter = new TimeoutCounter();
        Thread timer = new Thread(counter);

        timer.start();
        cloudServiceThread.start();

        boolean runFlag = true;

        // Poll once a second until the call finishes or the timeout is reached
        while (runFlag) {
            if (counter.getSeconds() > 119 && cloudServiceThread.isAlive()) {
                Log.d("TAG", "超时时间=" + counter.getSeconds());
                try {
                    Thread.sleep(200);
                    timer.interrupt();
                    Thread.sleep(200);
                    cloudServiceThread.interrupt();
                    waitCounter = 0;
                    resultStr = "timeout";
                    return resultStr;
                } catch (InterruptedException e) {
                    try {
                        Thread.sleep(200);
                        timer.interrupt();
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (cloudServiceThread.isAlive() == false) {
                Log.d("TAG", "超时时间=" + counter.getSeconds());

                try {
                    // getResponse reads what the worker left in the envelope. If it throws, for
                    // example because the call failed, the catch below returns "timeout".
                    Object resultSt=envelope.getResponse();
                	Thread.sleep(200);
                    timer.interrupt();
                    waitCounter = 0;
                    Log.d("tag", envelope.getResponse().toString());
                    resultStr= resultSt.toString();
                    return resultStr;
                } catch (Exception e) {
                    try {
                        Thread.sleep(200);
                        timer.interrupt();
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    resultStr = "timeout";
                    return resultStr;
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return resultStr;
    }

    /**
     * Calls webMethod through a ServiceCallThread, whose endpoint comes from serverKey or the
     * cloud setting. Returns the string form of the response, or "timeout|" when the limit passes
     * or no response can be read. timeout is in seconds and capped at 60. Every value must be
     * non-null, because its length is logged.
     */
    public static String callServiceWithCarrier(String webMethod,
                                                String[] keys, String[] values, Context context, int timeout, String serverKey) {

        ConnectivityManager manager = null;
        NetworkInfo ni = null;
        int netType = 0;
        String userId = "";
        Log.d("tag", "1");
        manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ni = manager.getActiveNetworkInfo();
        // netType is 0 with no active network, 2 when the network reports a non-zero subtype, and
        // 1 otherwise. The worker only logs it.
        if (ni == null)
            netType = 0;
        else if (ni.getSubtype() != 0)
            netType = 2;
        else
            netType = 1;
        Log.d("tag", "2");
        userId = AppConfig.getUserId();
        // A user id shorter than three characters throws StringIndexOutOfBoundsException here.
        String prefix = userId.substring(0, 3);

        Log.d("tag", "3");
        if (prefix.equals("134") || prefix.equals("135") || prefix.equals("136")
                || prefix.equals("137") || prefix.equals("138")
                || prefix.equals("139") || prefix.equals("150")
                || prefix.equals("151") || prefix.equals("152")
                || prefix.equals("154") || prefix.equals("157")
                || prefix.equals("158") || prefix.equals("159")
                || prefix.equals("188") || prefix.equals("187") || prefix.equals("147")) {
            carrierFlag = false;
        } else {
            carrierFlag = false;

        }
        Log.d("tag", "4");

        String soapAction = namespacePrefix + webMethod;
        Log.d("tag", "5");

        SoapObject rpc = new SoapObject(namespace, webMethod);
        Log.d("tag", "6");
        for (int i = 0; i < keys.length; i++) {
            Log.d("test", "长2:" + values[i].length());
            rpc.addProperty(keys[i], values[i]);

        }
        Log.d("tag", "7");
        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope();
        Log.d("tag", "8");
        envelope.bodyOut=rpc;
        Log.d("tag", "9");
        envelope.dotNet=true;
        Log.d("tag", "10");

        String resultStr = "timeout";

        Thread serviceThread = new ServiceCallThread(netType, serverKey, soapAction, envelope);
        TimeoutCounter counter = new TimeoutCounter();
        Thread timer = new Thread(counter);

        serviceThread.start();
        timer.start();

        boolean runFlag = true;
        // A request of 90 seconds becomes 60. A timeout of 0 or less makes the first poll time out
        // if the worker is still running, because any count exceeds timeout - 1.
        if (timeout > 60) {
            timeout = 60;
        }

        // Poll once a second until the call finishes or the timeout is reached
        while (runFlag) {
            if (counter.getSeconds() > timeout - 1 && serviceThread.isAlive()) {
                Log.d("TAG", "超时时间=" + counter.getSeconds());
                try {
                    Thread.sleep(200);
                    timer.interrupt();
                    Thread.sleep(200);
                    serviceThread.interrupt();
                    waitCounter = 0;
                    // Unlike callWebService, the timeout result here carries a trailing "|".
                    resultStr = "timeout" + "|";
                } catch (InterruptedException e) {
                    try {
                        Thread.sleep(200);
                        timer.interrupt();
                        waitCounter = 0;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    resultStr = "timeout" + "|";
                }
                return resultStr;
            } else if (serviceThread.isAlive() == false) {
                Log.d("TAG", "超时时间=" + counter.getSeconds());
                Log.d("TAG", "e:" + envelope.toString());
                Object resultSoapObject = null;
                try {
                    resultSoapObject = envelope.getResponse();
                    Thread.sleep(200);
                    timer.interrupt();

                    waitCounter = 0;
                    Log.d("tag", "result=" + resultSoapObject.toString());
                    // The success path returns directly, so resultStr is only used by the timeout
                    // branch.
                    return resultSoapObject.toString();
                } catch (Exception e) {
                    Log.d("erroe", "web1:", e);
                    try {
                        Thread.sleep(200);
                        timer.interrupt();
                        waitCounter = 0;
                        return "timeout" + "|" + "";
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return resultStr;
    }
    /**
     * Fetches plainPath on the calling thread and returns the whole body as bytes. Any failure is
     * rethrown unchecked through rethrow, including a non-200 status, a null entity or an
     * interrupted sleep.
     */
    public static byte[] downloadBytes(String plainPath) {

        InputStream inputStream = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(plainPath);
            HttpResponse response = httpClient.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();

            // Retry once a second while the resource is not found
            if (statusCode == HttpStatus.SC_NOT_FOUND) {
                // The loop has no attempt limit. It ends only when a status other than 404 arrives
                // or execute throws.
                boolean run = true;
                while (run) {
                    Thread.sleep(1000);
                    response = httpClient.execute(request);
                    statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode != HttpStatus.SC_NOT_FOUND) {
                        run = false;
                    }

                }
            }

            if (statusCode != HttpStatus.SC_OK) { // download failed.
                Log.e("PicShow", "Request URL failed, error code =" + statusCode);
                throw new IOException("Request URL failed, error code =" + statusCode);
            }

            HttpEntity entity = response.getEntity();
            if (entity == null) {
                Log.e("PicShow", "HttpEntity is null");
                throw new IOException("HttpEntity is null");
            }

            try {
                inputStream = entity.getContent();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                output.flush();
            } finally {
                // The streams are closed even if reading fails. The ByteArrayOutputStream keeps
                // its bytes after close, so toByteArray below still works.
                output.close();
                if (inputStream != null)
                    inputStream.close();
            }

            Log.d("TAG", output.toByteArray().length + "");
            return output.toByteArray();

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown
        // unchanged. At call sites T is inferred as RuntimeException. The RuntimeException return
        // type lets callers write "throw rethrow(e)", so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
