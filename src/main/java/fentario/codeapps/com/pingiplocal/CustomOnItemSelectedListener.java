/*
 * Copies the text of whichever adapter item the user selects into the EditText passed to the
 * constructor; clearing the selection leaves that text unchanged.
 */
package fentario.codeapps.com.pingiplocal;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class CustomOnItemSelectedListener extends Activity implements AdapterView.OnItemSelectedListener {

    EditText e;

    MainActivity m = new MainActivity();

    public CustomOnItemSelectedListener(EditText url) {
        e = url;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Uses the item's toString, so an item of any type can be shown.
        e.setText( parent.getItemAtPosition(pos).toString() );
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
