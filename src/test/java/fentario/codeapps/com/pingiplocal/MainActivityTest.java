package fentario.codeapps.com.pingiplocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fentario.codeapps.com.pingiplocal.Testes.PrintSequenceTask;
import fentario.codeapps.com.pingiplocal.Testes.Verifica;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String REPLY = "bytes from 127.0.0.1";

    private MainActivity activity;
    private EditText url;
    private TextView txt;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        url = activity.findViewById(R.id.url);
        txt = activity.findViewById(R.id.txt);
    }

    /** Sleeps and idles the main looper in turn until done holds or the seconds pass. */
    private static boolean idleUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void choosingAnAddressPutsItIntoTheField() {
        Spinner spinner = activity.findViewById(R.id.spinner);
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("192.168.1.1", url.getText().toString());
    }

    @Test
    public void pingButtonShowsReplies() throws Exception {
        url.setText("127.0.0.1");
        activity.findViewById(R.id.ping).performClick();
        assertTrue(txt.getText().toString(), idleUntil(() -> txt.getText().toString().contains(REPLY), 20));
    }

    @Test
    public void verificaCutsItsBufferAndEndsAfter69Chunks() throws Exception {
        Verifica verifica = new Verifica("127.0.0.1", activity, txt, activity);
        Thread thread = new Thread(verifica);
        thread.start();
        assertTrue(idleUntil(() -> !thread.isAlive(), 120));
        assertEquals(0, verifica.j);
    }

    @Test
    public void threadBShowsAllOfPingsOutput() {
        new ThreadB(txt, "127.0.0.1").run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(txt.getText().toString(), txt.getText().toString().contains("100 packets transmitted, 100 received"));
    }

    @Test
    public void printSequenceTaskShowsTheReplyLarge() throws Exception {
        new PrintSequenceTask(txt).execute();
        assertEquals("Sequence numbers begins", txt.getText().toString());
        assertTrue(txt.getText().toString(), idleUntil(() -> txt.getText().toString().contains(REPLY), 20));
        assertEquals(80f, txt.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
