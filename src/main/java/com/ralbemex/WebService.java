/*
 * Calls one SOAP 1.1 operation over HTTP. The constructor fixes the operation name. xmlFunction
 * builds the envelope from the parameters and POSTs it to the URL held in the app's string
 * resources. readResult then pulls out the text of the reply's operation-plus-Result element.
 * Namespace and URL are read through ApplicationDelegate.context, which must be set before a call.
 * Timeouts, HTTP error statuses raised by getInputStream, and parse errors all come back as the
 * exception's text instead of being thrown.
 */
package com.ralbemex;

import android.util.Xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.xmlpull.v1.XmlPullParser;

public class WebService {
    /**
     * In milliseconds, so 20 seconds each for connecting and for reading.
     */
    private static final int TIMEOUT = 20000;
    String function_name;

    public WebService(String function_name) {
        this.function_name = function_name;
    }

    // SOAP 1.1 call of function_name; returns the text of its result, or the exception's text on failure
    public String xmlFunction(ArrayList<PropertyInfo> inputs) {
        String namespace = ApplicationDelegate.context.getString(R.string.webservice_namespace);
        try {
            StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
            // The namespace is declared as the default here, so the parameter elements written
            // inside inherit it.
            body.append('<').append(function_name).append(" xmlns=\"").append(namespace).append("\">");
            if (inputs != null) {
                for (PropertyInfo p : inputs) {
                    // Names go in unescaped as tag names, while values pass through escape. A null
                    // value is sent as the text null by String.valueOf.
                    body.append('<').append(p.getName()).append('>')
                            .append(escape(String.valueOf(p.getValue())))
                            .append("</").append(p.getName()).append('>');
                }
            }
            body.append("</").append(function_name).append("></soap:Body></soap:Envelope>");

            URL url = new URL(ApplicationDelegate.context.getString(R.string.webservice_url));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // The quoted namespace and operation name are joined with no separator added between
            // them.
            connection.setRequestProperty("SOAPAction", "\"" + namespace + function_name + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The body has been written and its stream closed before the reply is read, and
            // disconnect runs even when parsing throws.
            try (InputStream in = connection.getInputStream()) {
                return readResult(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return e.toString();
        }
    }

    private String readResult(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces on, getName gives local names, so a prefixed result element still
        // matches.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, "utf-8");
        // For an operation named GetUser, this looks for GetUserResult.
        String resultTag = function_name + "Result";
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(resultTag)) {
                // Only the first match counts. nextText throws if that element holds child
                // elements.
                return parser.nextText();
            }
        }
        // A reply with no matching element yields an empty string.
        return "";
    }

    private static String escape(String text) {
        // Ampersands go first so the entities added by the later replacements are not escaped
        // twice.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
