package fentario.codeapps.com.pingiplocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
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

    @After
    public void stopPings() {
        // Destroys every descendant process of the test JVM, so pings still running when a test
        // ends do not outlive it.
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
    }

    /** Sleeps and idles the main looper in turn until done holds or the seconds pass. */
    private static boolean idleUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        // Polls every 100 ms, giving seconds × 10 tries, so 20 seconds allows up to 200. The
        // condition is checked once more after the loop so the last idle counts.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void choosingAnAddressPutsItIntoTheField() {
        Spinner spinner = activity.findViewById(R.id.spinner);
        // Idling lets the posted selection callback run before the field is checked.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("192.168.1.1", url.getText().toString());
    }

    @Test
    public void pingButtonShowsReplies() throws Exception {
        url.setText("127.0.0.1");
        activity.findViewById(R.id.ping).performClick();
        // The current text is the failure message, so a timeout shows what was received.
        assertTrue(txt.getText().toString(), idleUntil(() -> txt.getText().toString().contains(REPLY), 20));
    }

    @Test
    public void verificaCutsItsBufferAfter69ChunksAndKeepsStreaming() throws Exception {
        Thread thread = new Thread(new Verifica("127.0.0.1", activity, txt, activity));
        thread.start();
        // Ping sends about one request per second by default, so reaching sequence 72 takes over a
        // minute, hence 120 seconds.
        assertTrue(txt.getText().toString(), idleUntil(() -> txt.getText().toString().contains("icmp_seq=72 "), 120));
        assertTrue(thread.isAlive());
        assertTrue(txt.getText().toString().contains("icmp_seq=1 "));
        // Sequence 1 remaining while 40 is gone shows early text kept, a middle stretch dropped,
        // and later replies still appended.
        assertFalse(txt.getText().toString().contains("icmp_seq=40 "));
    }

    @Test
    public void threadBPingsOffTheUiThreadAndShowsAllOfPingsOutput() throws Exception {
        ThreadB threadB = new ThreadB(txt, "127.0.0.1");
        // Calls run directly rather than start. The test then requires idling the main looper to
        // finish within five seconds, so the ping must not block the UI thread.
        threadB.run();
        long start = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(System.nanoTime() - start < 5_000_000_000L);
        assertTrue(txt.getText().toString(), idleUntil(() -> txt.getText().toString().contains("100 packets transmitted, 100 received"), 120));
        threadB.finalize2();
        // Thread.interrupted both checks and clears the flag. It proves finalize2 interrupted the
        // calling thread and stops the flag leaking into later tests.
        assertTrue(Thread.interrupted());
    }

    @Test
    public void printSequenceTaskShowsTheReplyLarge() throws Exception {
        new PrintSequenceTask(txt).execute();
        // Checked before any idling, so the initial text must be set synchronously by execute.
        assertEquals("Sequence numbers begins", txt.getText().toString());
        assertTrue(txt.getText().toString(), idleUntil(() -> txt.getText().toString().contains(REPLY), 20));
        // Dividing pixel size by scaledDensity converts back to sp, so the reply must appear at 80
        // sp.
        assertEquals(80f, txt.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
