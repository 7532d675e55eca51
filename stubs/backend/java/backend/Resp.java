// Stand-in for the app's backend (test side): a reply of the backend stand-in with its own status,
// headers and body, for the answers a plain JSON body can't give (an image with a header, an error).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Resp {
    public int status;
    public String type;
    public Object body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Resp(int status, String type, Object body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public Resp header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
