/*
 * Wraps one phone number with the context used to dial it. call checks CALL_PHONE every time, so
 * the same object can dial once the permission is granted later.
 */
package lormelix.com.rifads.t64thftc.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

//Dials a number directly, or asks for CALL_PHONE when it is not granted yet
public class CallMember {
    private Context context;
    private String number;

    public CallMember(Context context, String number) {
        this.context = context;
        this.number = number;
    }

    public void call() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            // ACTION_CALL dials without a confirmation screen, which is why the permission check
            // comes first; the number is appended to the tel: scheme as given.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        } else if (context instanceof Activity) {
            // Only an Activity can show the permission prompt; with any other context and no
            // grant, call does nothing.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 123);
        }
    }
}
