// Stand-in for the app's backend: the calls of the education area, answered from data.json "education".
package backend;

public class EducationRoutes {
    public static void register(Backend b) {
    }
}
