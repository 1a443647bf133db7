package bratelio.kawaiiphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ImageLoaderConfig;
import unnamed.KeyMatchingMemoryCache;
import unnamed.SizeLimitedDiskCache;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    private final ImageLoader loader = ImageLoader.getInstance();
    private AppConfig app;

    @Before
    public void startApp() {
        // The loader outlives a test in this JVM: drop an earlier test's configuration and start
        // the app again, as a fresh process would.
        loader.configuration = null;
        app = (AppConfig) RuntimeEnvironment.getApplication();
        app.onCreate();
    }

    @Test
    public void appStartConfiguresLoaderOnceAndEmptiesCaches() throws Exception {
        ImageLoaderConfig config = loader.configuration;
        assertTrue(config.memoryCache instanceof KeyMatchingMemoryCache);
        assertTrue(config.diskCache instanceof SizeLimitedDiskCache);
        File cached = config.diskCache.get("file:///a.png");
        assertEquals(new File(app.getCacheDir(), "uil-images"), cached.getParentFile());
        config.memoryCache.put("file:///a.png_1x1", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        new FileOutputStream(cached).close();

        ShadowLog.clear();
        app.onCreate();

        assertSame(config, loader.configuration);
        assertTrue(ShadowLog.getLogsForTag("ImageLoader").stream().anyMatch(
                l -> l.type == Log.WARN && l.msg.contains("already been initialized")));
        assertTrue(config.memoryCache.keys().isEmpty());
        assertFalse(cached.exists());
    }
}
