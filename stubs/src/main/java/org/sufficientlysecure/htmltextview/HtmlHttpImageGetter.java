// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview), written from the app's calls
// (adapters/GeneralNewsAdapter).
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Image getter for <img> tags: loads each image from its address off the main thread and shows it
 * in the text when it arrives (until then, and when it can't be loaded, the image takes no room).
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final ImageHolder holder = new ImageHolder();
        new AsyncTask<Void, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Void... none) {
                try (InputStream in = new URL(source).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    return bitmap == null ? null : new BitmapDrawable(textView.getResources(), bitmap);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Drawable image) {
                if (image == null) return;
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                holder.image = image;
                holder.setBounds(image.getBounds());
                textView.setText(textView.getText());   // lays the text out again around the image
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return holder;
    }

    /** What the text holds in the image's place: empty until the image arrives, then the image. */
    private static class ImageHolder extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
