/*
 * Performs one blocking HTTP request and turns the response body into a JSONObject, so it must run
 * off the main thread. Every outcome is a JSONObject: either the server's own JSON or a built
 * failure object with success 0. Callers can therefore read success and message the same way in
 * both cases.
 */
package lormelix.com.rifads.t64thftc.Utils;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class JSONParser {

    //Sends the params form-encoded (POST as the body, GET as the query) and parses the answer.
    //A failure comes back as success 0 with its reason as the message.
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            // Names and values are URL-encoded in UTF-8 and joined with &, so a=1 and b=x y become
            // a=1&b=x+y.
            for (NameValuePair pair : params) {
                if (query.length() > 0)
                    query.append('&');
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            boolean post = method.equals("POST");
            // Any method other than exactly "POST" is sent as GET, with the encoded query appended
            // after a question mark.
            HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            // The \A delimiter makes next return the whole stream as one token; an empty body
            // gives an empty string, which JSONObject rejects, leading to the failure object.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(scanner.hasNext() ? scanner.next() : "");
        } catch (Exception e) {
            Log.e("JSONParser", url, e);
            // Any exception lands here, including an HTTP error status thrown by getInputStream, a
            // connect failure or malformed JSON.
            Map<String, Object> failure = new HashMap<String, Object>();
            failure.put("success", 0);
            failure.put("message", "Server error: " + e.getMessage());
            return new JSONObject(failure);
        }
    }
}
