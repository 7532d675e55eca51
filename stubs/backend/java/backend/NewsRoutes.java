// Stand-in for the app's backend: the calls of the news area, answered from data.json "news".
package backend;

public class NewsRoutes {
    public static void register(Backend b) {
    }
}
