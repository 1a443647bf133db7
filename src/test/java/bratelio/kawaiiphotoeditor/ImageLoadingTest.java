/*
 * Robolectric tests of the app's image-loader setup and of importing a gallery pick into the
 * editor. Before each test the shared ImageLoader singleton loses its configuration and
 * AppConfig.onCreate runs again, so every test starts from a first launch. The first test starts
 * the app a second time and checks that the configuration is kept, a warning is logged and both
 * caches are emptied. The second test feeds a picked content Uri through the shadow content
 * resolver and imports it through the capture view and the chooser result. It then checks which
 * cache entries remain, using the image, write, inMemory and onDisk helpers.
 */
package bratelio.kawaiiphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.ImageLoaderConfig;
import unnamed.KeyMatchingMemoryCache;
import unnamed.SizeLimitedDiskCache;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    /**
     * ImageLoader.getInstance returns one instance for the whole JVM, which is why startApp clears
     * its configuration.
     */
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
        // This is the configuration that startApp's onCreate installed.
        ImageLoaderConfig config = loader.configuration;
        assertTrue(config.memoryCache instanceof KeyMatchingMemoryCache);
        assertTrue(config.diskCache instanceof SizeLimitedDiskCache);
        // diskCache.get yields the cache file for a uri before any content exists, so its parent
        // shows the cache folder is uil-images under the app cache dir.
        File cached = config.diskCache.get("file:///a.png");
        assertEquals(new File(app.getCacheDir(), "uil-images"), cached.getParentFile());
        // The key starts with the uri, and inMemory matches keys by that prefix.
        config.memoryCache.put("file:///a.png_1x1", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        Files.write(cached.toPath(), new byte[1]);

        // Clearing the log means the warning check below sees only the second start.
        ShadowLog.clear();
        app.onCreate();

        // A repeated start keeps the first configuration instance rather than replacing it.
        assertSame(config, loader.configuration);
        assertTrue(ShadowLog.getLogsForTag("ImageLoader").stream().anyMatch(
                l -> l.type == Log.WARN && l.msg.contains("already been initialized")));
        assertTrue(config.memoryCache.keys().isEmpty());
        assertFalse(cached.exists());
    }

    @Test
    public void galleryImportLoadsPickAndDropsOnlyItsCachedCopies() throws IOException {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] png = image(40, 30);
        // The supplier builds a new stream on each call, so the pick can be read more than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
        EditorActivity editor = startEditor("assets://up.png");
        // The editor shows the imagepath asset (32 pixels wide), not the 8-pixel image_Uri file.
        assertEquals(32, editor.editorBitmap.getWidth());

        // 40 is the width of the registered 40x30 PNG, so the pick replaced the editor image.
        assertEquals(40, importPick(editor, picked).editorBitmap.getWidth());
        // After the import the pick has no memory or disk entry, while the starting asset keeps
        // both.
        assertFalse(inMemory(picked.toString()));
        assertFalse(onDisk(picked.toString()));
        assertTrue(inMemory("assets://up.png"));
        assertTrue(onDisk("assets://up.png"));

        // media/8 has no registered stream, so the load fails and editorBitmap ends up null.
        assertNull(importPick(editor, Uri.parse("content://media/external/images/media/8")).editorBitmap);
    }

    private EditorActivity startEditor(String imagePath) throws IOException {
        // image_Uri must be readable here: Robolectric's decodeStream throws on a null stream
        String imageUri = Uri.fromFile(write("start.png", image(8, 8))).toString();
        Intent intent = new Intent(app, EditorActivity.class)
                .putExtra("image_Uri", imageUri).putExtra("imagepath", imagePath);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    private static EditorActivity importPick(EditorActivity editor, Uri picked) {
        // The click starts a chooser for a result, and the test answers it with RESULT_OK and the
        // picked Uri as the gallery would. The same editor is returned so calls can be chained.
        editor.findViewById(R.id.ivphotocaptured).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        return editor;
    }

    private static byte[] image(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on the bytes.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File write(String name, byte[] bytes) throws IOException {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private boolean inMemory(String uri) {
        // Keys are matched by prefix because a stored key can carry a suffix after the uri, as in
        // "_1x1".
        return loader.configuration.memoryCache.keys().stream().anyMatch(key -> key.startsWith(uri));
    }

    private boolean onDisk(String uri) {
        return loader.configuration.diskCache.get(uri).exists();
    }
}
