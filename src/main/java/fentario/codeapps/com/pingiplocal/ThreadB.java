/*
 * Pings a host up to 100 times at one-second intervals and shows the full output in a TextView
 * once ping exits. run only calls cmd2, which starts a separate worker thread, so run returns at
 * once on whatever thread calls it. The worker collects all output in a buffer and posts it once
 * to the main looper. There, ManipulaPing.setPing writes it to the TextView.
 */
package fentario.codeapps.com.pingiplocal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

                public class ThreadB extends Activity implements Runnable{


         String url = "";



           View context = null;

           TextView txt = null;

    public  ThreadB ( TextView txtmain, String urlMain ){
             url = urlMain;
             txt = txtmain;};

    public void run() {

        cmd2( );

    }

    //-------------------------------- SERVIÇO--------------------------------//
    public void cmd2(){

        // Bound to the main looper; ping runs on a thread of its own and only its output is
        // posted here, so the UI thread never waits for it.
        final Handler mHandler = new Handler ( Looper.getMainLooper( ) );


        new Thread(new Runnable(){

            @Override
            public void run ( ) {
                String ip = "";

                try {
                    Log.v ( "Iniciando ---> ", "PINGANDO " + url );
                    // host passed as a single argument so it cannot add ping options
                    Process p = Runtime.getRuntime ( ).exec(new String[] { "/system/bin/ping", "-c", "100", "-i", "1", url });

                    BufferedReader data = new BufferedReader ( new InputStreamReader(p.getInputStream ( ) ) );

                    char[] buf = new char[4096];
                    int i;


                    StringBuffer sb = new StringBuffer();

                    // read returns -1 when ping exits and closes its output, which ends the loop.
                    // Nothing is shown until then, which takes roughly 100 seconds with -c 100 -i
                    // 1.
                    while ( ( i = data.read( buf ) ) > 0){
                        Log.v ("----> i    ", "" + i);
                        sb.append(buf, 0, i);
                        ip= sb.toString();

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

                ManipulaPing obj = new ManipulaPing ( );
                // Copied into a final local for the posted Runnable. On an IOException, it holds
                // whatever was read before the failure, or an empty string if nothing was.
                final String out = ip;
                mHandler.post(new Runnable(){
                    @Override
                    public void run ( ) {
                        obj.setPing ( out, txt );
                    }
                });



            }


        }).start();


    }


    /**
     * Sets the interrupt flag of the thread that calls this method, not of the worker thread
     * started in cmd2.
     */
    public void finalize2(){
        Thread.currentThread().interrupt();
    }
}
