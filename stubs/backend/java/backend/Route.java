// Stand-in for the app's backend (test side): one answer of the backend stand-in, looked up by the
// last path segment of the URL or, for MobileInterFace.ashx, by the query's methodName.
package backend;

public interface Route {
    /** A String or JSON object (sent as application/json), a byte[] (image) or a Resp. */
    Object handle(Req r) throws Exception;
}
