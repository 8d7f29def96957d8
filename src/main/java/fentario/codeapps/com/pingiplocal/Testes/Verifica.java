/*
 * A Handlers subclass that adds a public btn flag; it passes all constructor arguments through
 * unchanged and inherits run.
 */
package fentario.codeapps.com.pingiplocal.Testes;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

public class Verifica extends Handlers {

    public boolean btn = false;

    public  Verifica ( String url, Context c, TextView txtmain, Activity atividade ){
        super( url, c, txtmain, atividade );
    }

}
