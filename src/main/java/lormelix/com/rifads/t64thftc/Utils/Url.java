/*
 * Holds server endpoint addresses as public static strings. The ones built from DEFAULT are
 * concatenated once when the class initialises, so reassigning DEFAULT later leaves them
 * unchanged; the remaining entries are complete addresses that ignore the course.server property.
 */
package lormelix.com.rifads.t64thftc.Utils;

public class Url {
    // The system property "course.server" points the app at another course server.
    public static String DEFAULT = System.getProperty("course.server", "https://admin.course-app.example/t64/");
    public static String Login = DEFAULT + "login.php";
    public static String GetData = DEFAULT + "officer_data_retrieve.php";
    public static String GetCMT = DEFAULT + "cmt.php";
    public static String Profile = "https://portal.course-app.example/p61/user_login.php";
    public static String Map = DEFAULT + "map.php";
    public static String Update = DEFAULT + "update.php";
    public static String UpdateLocation = "https://portal.course-app.example/p61/location.php";
    public static String GetLocation = "https://portal.course-app.example/p61/getlocation.php";
    public static String Forget = "https://portal.course-app.example/p61/forget.php";
    public static String CHANGE_PASSWORD = "https://portal.course-app.example/p61/chng_pass.php";

}
