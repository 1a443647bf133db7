// Stand-in for universal-image-loader's BaseImageDownloader.
package com.nostra13.universalimageloader.core.download;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Opens the stream behind a content://, file:// or assets:// uri. */
public class BaseImageDownloader {
    final Context context;

    public BaseImageDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public InputStream getStream(String uri) throws IOException {
        if (uri.startsWith("file://")) {
            return new FileInputStream(uri.substring("file://".length()));
        } else if (uri.startsWith("content://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            if (in == null) {
                throw new IOException("No content for " + uri);
            }
            return in;
        } else if (uri.startsWith("assets://")) {
            return context.getAssets().open(uri.substring("assets://".length()));
        }
        // For http, https and drawable uris this stub throws IOException, while
        // universal-image-loader serves them.
        throw new IOException("Unsupported uri: " + uri);
    }
}
