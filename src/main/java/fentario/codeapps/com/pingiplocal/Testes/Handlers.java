/*
 * Runs ping against the stored host on whichever thread calls run, and reads its output in chunks
 * of up to 4096 characters into a growing buffer. After each chunk, the whole buffer is handed to
 * the TextView on the UI thread through the Activity. The scroll view is then scrolled to the
 * bottom. Every 70 chunks, the buffer is cut back to its first 500 characters, so later output
 * grows from there.
 */
package fentario.codeapps.com.pingiplocal.Testes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import fentario.codeapps.com.pingiplocal.ManipulaPing;
import fentario.codeapps.com.pingiplocal.R;

public class Handlers implements Runnable{

    public int j;

    String url = "";
    Context context = null;
    TextView txt = null;

    Activity atividade = null;


    public  Handlers ( String url, Context c, TextView txtmain, Activity atividade ){
             this.url = url;
             this.context = c;
             this.txt = txtmain;
             this.atividade = atividade;

    };


    public void fim (boolean btn){

    }
    public void run() {

        String ip = "";
         // This is a one-element array so that the anonymous UI Runnable can read the latest text;
         // a plain local would have to be effectively final and could not be reassigned in the
         // loop.
         String[] ip2 = { "" };

        j = 1;
                try {
                    Log.v ( "Iniciando ---> ", "PINGANDO " + url );
                    // host passed as a single argument so it cannot add ping options
                    Process p = Runtime.getRuntime ( ).exec(new String[] { "/system/bin/ping", url });

                    BufferedReader data = new BufferedReader ( new InputStreamReader(p.getInputStream ( ) ) );

                    char[] buf = new char[4096];
                    int i;


                    StringBuffer sb = new StringBuffer();


                    while ( ( i = data.read( buf ) ) > 0){

                        sb.append(buf, 0, i);

                        ip = sb.toString();

                        ip2[0] = sb.toString();


                        atividade.runOnUiThread(new Runnable(){
                            public void run( ) {

                               txt.setText( ip2[0] + "\n");

                              final ScrollView s = atividade.findViewById(R.id.scrollView);
                                // The scroll is posted so that it runs after the new text is laid
                                // out, which lets it reach the real bottom.
                                s.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        s.fullScroll(View.FOCUS_DOWN);
                                    }
                                });


                            }
                        });

                        Log.v ("--->", "ping "+j++);


                        // j starts at 1 and goes up once per chunk, so the first cut comes after
                        // 69 chunks. Later cuts come every 70 chunks, because j restarts at 0.
                        if (j == 70 ){
                            j = 0;



                            StringBuffer sb2 = new StringBuffer();

                            // Keeps only the oldest 500 characters of output and discards
                            // everything newer.
                            sb2.append( sb.substring( 0, 500 ));


                            sb.setLength(0);





                            sb.append(sb2);
                            sb2.setLength(0);

                            ip = "";



                        }


                    }
                    Log.v ("----> i    ", "" + i);
                    data.close();

                    Log.v ("--->", ip);
                    ip = sb.toString();




                } catch (IOException e) {
                    Log.v ("erroo ------------>   ", "cath");
                    e.printStackTrace();
                }


                Log.v ("----> ", " fim");

                ManipulaPing obj = new ManipulaPing ( );

            }


    };
