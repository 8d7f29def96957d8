package fentario.codeapps.com.pingiplocal.Testes;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PrintSequenceTask extends AsyncTask< Integer, Integer, Void> {

    TextView textView = null;

    /**
     * The background thread writes this field and onProgressUpdate reads it; it carries the text
     * because publishProgress is called with no values.
     */
    String textPing;


    public PrintSequenceTask(TextView txt) {

        this.textView = txt;
    }

    @Override
    public void onPreExecute ( ) {

        Log.v( "---> ","onPreExecute");
        textView.setText("Sequence numbers begins");

    }
    @Override
    public Void doInBackground(Integer... integers) {

        Log.v( "---> ","doInBackground");

        String url = System.getProperty ( "pingiplocal.url", "192.168.0.1" );
        String ip = "";

        textPing = "";

                try {
                    Log.v ( "Iniciando ---> ", "PINGANDO " + url );
                    // One echo request ("-c 1") to the address set in pingiplocal.url; the whole
                    // command is a single string split on spaces.
                    Process p = Runtime.getRuntime ( ).exec("/system/bin/ping -c 1 -i 2 " + url);

                    BufferedReader data = new BufferedReader ( new InputStreamReader(p.getInputStream ( ) ) );

                    char[] buf = new char[4096];
                    int i;


                    StringBuffer sb = new StringBuffer();

                    while ( ( i = data.read( buf ) ) > 0){
                        Log.v ("----> i    ", "" + i);
                        sb.append(buf, 0, i);
                        ip= sb.toString();
                        textPing = sb.toString();
                        publishProgress ( );
                        Log.v ("--->", ip);
                    }

                    Log.v ("----> i    ", "" + i);
                    data.close();

                    ip = sb.toString();


                } catch (IOException e) {
                    Log.v ("erroo ------------>   ", "cath");
                    e.printStackTrace();
                }


                Log.v ("----> ", " fim");


        // Returns null because the result type is Void; no onPostExecute is defined, so nothing
        // else runs on the UI thread after the ping ends.
        return null;
    }

    @Override
    public void onProgressUpdate ( Integer... values ) {

        Log.v( "---> ","onProgressUpdate");
        textView.setTextSize(80);
        textView.setText( textPing );
    }


}
