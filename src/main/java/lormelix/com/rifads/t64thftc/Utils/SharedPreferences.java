/*
 * Wraps one private Android preferences file named by PREF_NAME and stores the user's identity,
 * login flags, a registration id and named string sets under fixed keys. The constructor sets the
 * static prefs field, so every instance and method reads and writes the same file, and any call
 * made before the first instance exists finds prefs null. Each setter writes through commit, which
 * saves to disk before it returns; its boolean result is discarded.
 */
package lormelix.com.rifads.t64thftc.Utils;

import android.content.Context;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferences {

    public Context context;
    public static android.content.SharedPreferences prefs;
    public static Uri uri;

    public static final String PREF_NAME = "prefs";
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_ADDRESS = "user_address";
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String REG_ID = "reg_id";
    public static final String IS_SYSTEM_IN = "is_system_in";

    public SharedPreferences(Context context){
        this.context = context;
        // Each new instance reassigns the static field, but the name and mode never change, so it
        // always points at the same file.
        prefs = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
    }


    public void setRegId(String id) {
        prefs.edit().putString(REG_ID, id).commit();
    }

    public String getUserPhone() {
        return prefs.getString(USER_PHONE, "");
    }

    public String getUserId() {
        return prefs.getString(USER_ID, "");
    }
    public void setUserId(String val) {
        prefs.edit().putString(USER_ID, val).commit();
    }

    public void setUserName(String val) {
        prefs.edit().putString(USER_NAME, val).commit();
    }

    public void setUserPhone(String val) {
        prefs.edit().putString(USER_PHONE, val).commit();
    }

    public void setUserMail(String val) {
        prefs.edit().putString(USER_EMAIL, val).commit();
    }

    public String getUserMail() {
        return prefs.getString(USER_EMAIL, "");
    }

    /**
     * Unlike the other string getters, name and address fall back to fixed labels rather than an
     * empty string when the key was never set.
     */
    public String getUserName() {
        return prefs.getString(USER_NAME, "P61st FTC");
    }

    public void setUserAddress(String val) {
        prefs.edit().putString(USER_ADDRESS, val).commit();
    }

    public String getUserAddress() {
        return prefs.getString(USER_ADDRESS, "Not Available");
    }

    public void setIsLoggedIn(boolean val) {
        prefs.edit().putBoolean(IS_LOGGED_IN, val).commit();
    }

    public boolean isSystemIn() {
        return prefs.getBoolean(IS_SYSTEM_IN, false);
    }

    public void setIsSystemIn(boolean val) {
        prefs.edit().putBoolean(IS_SYSTEM_IN, val).commit();
    }



    public boolean isLoggedIn() {
        return prefs.getBoolean(IS_LOGGED_IN, false);
    }

    public void setUserPassword(String val) {
        prefs.edit().putString(USER_PASSWORD, val).commit();
    }

    public String getUserPassword() {
        return prefs.getString(USER_PASSWORD, "");
    }

    public String getRegId() {
        return prefs.getString(REG_ID, "");
    }



    /**
     * The caller chooses KEY, so each key holds its own set; an empty HashSet comes back when the
     * key is absent.
     */
    public Set<String> getMedIds(String KEY) {

       return prefs.getStringSet(KEY, new HashSet<String>());
    }

    public void setMedIds(String KEY, Set<String> set){

        prefs.edit().putStringSet(KEY, set).commit();
    }






}
