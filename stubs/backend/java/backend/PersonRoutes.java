// Stand-in for the app's backend: the calls of the person area, answered from data.json "person".
package backend;

public class PersonRoutes {
    public static void register(Backend b) {
    }
}
