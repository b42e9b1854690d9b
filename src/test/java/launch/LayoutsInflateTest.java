package launch;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every layout of src/main/res inflates with the app's theme; a merge layout into a parent. The two live-class layouts
 * hold a fragment that casts its host to its own activity: LiveActivityTest and StreamLiveActivityTest inflate them.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The theme is set before any layout is inflated, so themed attributes resolve.
        activity.setTheme(com.belnevia.wisedu.R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, the module root under mvn.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            try {
                Field field = com.belnevia.wisedu.R.layout.class.getField(name);
                // Skipped: their fragment needs its own activity as host.
                if (name.equals("activity_live") || name.equals("activity_chat_room2")) continue;
                boolean merge = new String(java.nio.file.Files.readAllBytes(f.toPath())).contains("<merge");
                // A merge layout has no root of its own and must be attached to the parent.
                LayoutInflater.from(activity).inflate(field.getInt(null), new FrameLayout(activity), merge);
            } catch (Throwable t) {
                // The deepest cause is reported too, since inflate errors wrap it.
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                failed.add(name + ": " + t + " / " + c);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
