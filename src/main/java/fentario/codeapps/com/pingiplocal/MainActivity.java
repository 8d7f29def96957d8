/*
 * Wires the main screen. The spinner's selection listener gets the address field. The ping button
 * starts a new background thread that runs Verifica with the field's text, the activity and the
 * output text view.
 */
package fentario.codeapps.com.pingiplocal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import fentario.codeapps.com.pingiplocal.Testes.Verifica;

public class MainActivity extends Activity {

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );

        final EditText url = findViewById( R.id.url );
        final TextView txt = findViewById( R.id.txt );

        Spinner spinner = findViewById( R.id.spinner );
        spinner.setOnItemSelectedListener( new CustomOnItemSelectedListener( url ) );

        findViewById( R.id.ping ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                // The field is read at click time, so each click pings whatever it holds then.
                // Each click also starts its own thread, so repeated clicks run pings side by
                // side.
                new Thread( new Verifica( url.getText().toString(), MainActivity.this, txt, MainActivity.this ) ).start();
            }
        });
    }
}
