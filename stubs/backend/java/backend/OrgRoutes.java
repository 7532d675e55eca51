// Stand-in for the app's backend: the calls of the org area, answered from data.json "org".
package backend;

public class OrgRoutes {
    public static void register(Backend b) {
    }
}
