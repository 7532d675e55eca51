// Stand-in for the app's backend: the calls of the period area, answered from data.json "period".
package backend;

public class PeriodRoutes {
    public static void register(Backend b) {
    }
}
