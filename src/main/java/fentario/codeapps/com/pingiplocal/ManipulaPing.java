/*
 * Keeps the last ping text and writes it to a TextView, so setPing must run on the UI thread, as
 * ThreadB arranges.
 */
package fentario.codeapps.com.pingiplocal;

import android.widget.TextView;

public class ManipulaPing {

    String ping = "";

    public ManipulaPing( ){

    }
    public String getPing (){

        return ping;
    }
    public void setPing ( String ping, TextView v ){

            v.setText(ping);
            this.ping = ping;

    }


}
