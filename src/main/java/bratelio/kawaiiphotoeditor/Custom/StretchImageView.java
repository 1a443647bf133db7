/*
 * Shows a bitmap centred in the view and lets the user stretch a horizontal band of it. The image
 * is scaled once to fit, then cut into top, middle and bottom slices, and the code reads two
 * handle rects from areas that mark the cut lines and are dragged vertically by touch. When the
 * last finger lifts, the slices are recut at the handles' centre lines. setStretchProgress then
 * rebuilds imageBitmap by stacking the top slice, a vertically stretched middle slice and the
 * bottom slice, and moves the handles onto the new seams. Drawing, touch handling and stretching
 * share state through public fields.
 */
package bratelio.kawaiiphotoeditor.Custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import bratelio.kawaiiphotoeditor.R;

import unnamed.DelayedStretchTask;
import unnamed.HighlightColors;

public class StretchImageView extends View {
    public Context context;
    public Paint textPaint;
    public Bitmap imageBitmap;
    /**
     * areas holds the handles. activeAreas holds those under a finger, and the last touch point
     * for each sits at the same index in touchPoints, so the two lists must change together.
     */
    public ArrayList<Rect> activeAreas, areas;
    public ArrayList<Point> touchPoints;
    public int viewWidth, viewHeight;
    /**
     * marginOffset is half a handle's height: a handle's centre line, where the image is cut, lies
     * marginOffset below its top.
     */
    public int offsetX, offsetY, marginOffset = 50;
    /**
     * needsScale asks the next draw to fit the image to the view; stretching is true while a
     * finger holds a handle and turns on the highlight band.
     */
    public boolean needsScale, stretching;
    public int centerX, centerY, stretchHeight = 0;
    /**
     * An empty centerRect makes onDraw work out the default slices again; the other rects hold
     * slice bounds.
     */
    public Rect centerRect, bottomRect = new Rect(), topRect = new Rect(), middleRect = new Rect(), lowerRect = new Rect(), upperRect = new Rect();
    public boolean firstLayout = true;
    public Paint fillPaint;
    public Rect highlightRect = new Rect();
    public String label = "Stretchable Area";
    public Bitmap topBitmap, middleBitmap, bottomBitmap, upArrow, downArrow, scaledBitmap;

    public interface StretchListener {
        void onStretchStart();
        void onStretchEnd();
    }

    /**
     * Each constructor leaves the lists, paints and bitmaps null until setStretchImage runs, so
     * drawing or touching before then dereferences null fields.
     */
    public StretchImageView(Context context) {
        super(context);
        this.context = context;
        centerRect = new Rect();
        firstLayout = true;
        needsScale = true;
        stretching = false;
    }

    public StretchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        centerRect = new Rect();
        firstLayout = true;
        needsScale = true;
        stretching = false;
    }

    public StretchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        centerRect = new Rect();
        firstLayout = true;
        needsScale = true;
        stretching = false;
    }

    /**
     * A null bitmap is ignored and leaves the current state untouched. Another bitmap is scaled and
     * sliced afresh on the next draw.
     */
    public void setStretchImage(Bitmap bitmap) {
        if (bitmap != null) {
            offsetX = 0;
            offsetY = 0;
            needsScale = true;
            firstLayout = true;
            centerRect.setEmpty();
            topBitmap = null;
            bottomBitmap = null;
            // Scales 20 density-independent units by horizontal dpi, so an xdpi of 320 gives 40
            // pixels.
            marginOffset = Math.round(context.getResources().getDisplayMetrics().xdpi / 160.0F * 20);
            activeAreas = new ArrayList<Rect>(2);
            touchPoints = new ArrayList<Point>(2);
            areas = new ArrayList<Rect>();
            Paint mTransparent = new Paint(7);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTransparent.setColor(Color.TRANSPARENT);
            } else {
                mTransparent.setColor(Color.TRANSPARENT);
            }
            fillPaint = new Paint();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fillPaint.setColor(HighlightColors.fillColor(context));
            } else {
                fillPaint.setColor(context.getResources().getColor(R.color.blue_trans));
            }
            fillPaint.setStyle(Paint.Style.FILL);
            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            // xdpi is a float, so this division keeps fractions; an xdpi of 320 gives a 20-pixel
            // text size.
            textPaint.setTextSize(Math.round(context.getResources().getDisplayMetrics().xdpi / 160 * 10));
            textPaint.setTextAlign(Paint.Align.CENTER);
            try {
                AssetManager assetManager = context.getAssets();
                InputStream upStream = assetManager.open("up.png");
                InputStream downStream = assetManager.open("down.png");
                // imageBitmap is assigned only after both asset streams have opened.
                imageBitmap = bitmap;
                downArrow = BitmapFactory.decodeStream(downStream);
                upArrow = BitmapFactory.decodeStream(upStream);
                downStream.close();
                upStream.close();
            } catch (IOException e) {
            }
            // The DelayedStretchTask is given this view and runs on this thread's handler after
            // 300 ms.
            new Handler().postDelayed(new DelayedStretchTask(this), 300L);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure mode is ignored, so the view takes the spec sizes as given whatever the
        // mode.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = widthSize;
        viewHeight = heightSize;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canvas.drawColor(Color.TRANSPARENT);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        Bitmap scaledBitmap;
        int scaledWidth, scaledHeight, availableWidth, availableHeight;
        if (imageBitmap != null) {
            availableWidth = viewWidth;
            availableHeight = viewHeight;
            scaledWidth = imageBitmap.getWidth();
            scaledHeight = imageBitmap.getHeight();
            if (needsScale) {
                // An image within 90% of both view dimensions keeps its own size and is only
                // centred.
                int perc90Height = availableHeight - availableHeight * 10 / 100;
                int perc90Width = availableWidth - availableWidth * 10 / 100;
                if (scaledHeight <= perc90Height && scaledWidth <= perc90Width) {
                    needsScale = false;
                } else {
                    // A view relatively wider than the image fits by height at 80%: a 500x2000
                    // image in a 1000x1000 view gives fittedWidth 250, then 200x800. Otherwise
                    // width matches the view: a 1500x1000 image in a 1000x2000 view becomes
                    // 1000x666.
                    if ((availableWidth * 1.0f / availableHeight) > (scaledWidth * 1.0f / scaledHeight)) {
                        int fittedWidth = scaledWidth * availableHeight / scaledHeight;
                        scaledHeight = availableHeight - availableHeight * 20 / 100;
                        scaledWidth = fittedWidth - fittedWidth * 20 / 100;
                    } else {
                        scaledHeight = scaledHeight * availableWidth / scaledWidth;
                        scaledWidth = availableWidth;
                    }
                    needsScale = false;
                    scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, scaledWidth, scaledHeight, false);
                    // The scaled copy replaces imageBitmap and needsScale is cleared, so a given
                    // image is scaled once.
                    imageBitmap = scaledBitmap;
                }
            } else {
                needsScale = false;
            }
            // Centres the image, rounding up; a 1000-pixel view and an 801-pixel image give
            // ceil(99.5) = 100.
            offsetX = (int) Math.ceil((viewWidth - imageBitmap.getWidth()) / 2f);
            offsetY = (int) Math.ceil((viewHeight - imageBitmap.getHeight()) / 2f);
        }
        centerX = viewWidth >> 1;
        centerY = viewHeight >> 1;
        int top = centerY - imageBitmap.getHeight() / 2;
        int left = centerX - imageBitmap.getWidth() / 2;
        if (left != offsetX) {
            offsetX = (int) Math.ceil((viewWidth - imageBitmap.getWidth()) / 2f);
        }
        if (top != offsetY) {
            offsetY = (int) Math.ceil((viewHeight - imageBitmap.getHeight()) / 2f);
        }
        // With no slices yet, the image is split into its top quarter, middle half and bottom
        // quarter. The right edges already have offsetX removed, so they act as widths. For an
        // 800-pixel-tall image in a 1000-pixel view, centerRect spans 300 to 700, and the slices
        // cover bitmap rows 0–200, 200–600 and 600–800.
        if (centerRect.left == 0 && centerRect.top == 0 && centerRect.right == 0 && centerRect.bottom == 0) {
            left = centerX;
            top = centerY;
            int w = imageBitmap.getWidth();
            int h = imageBitmap.getHeight();
            scaledWidth = w / 2;
            scaledHeight = h / 2;
            int leftX = left - (int) Math.floor(scaledWidth);
            int topX = top - (int) Math.floor(scaledHeight);
            int rightX = left + (int) Math.floor(scaledWidth) - offsetX;
            int bottomY = top + (int) Math.floor(scaledHeight) - offsetY;
            upperRect.set(leftX, topX, rightX, top - (int) Math.floor(scaledHeight / 2));
            centerRect.set(leftX, top - (int) Math.floor(scaledHeight / 2), rightX, top + (int) Math.floor(scaledHeight / 2));
            lowerRect.set(leftX, top + (int) Math.floor(scaledHeight / 2), rightX, bottomY);
            // setStretchImage nulls topBitmap and bottomBitmap, so struct1 and struct2 stay zero
            // on the first slicing of each image.
            if (firstLayout) {
                int struct1 = 0;
                int struct2 = 0;
                if (topBitmap != null) {
                    struct1 = upperRect.bottom - offsetY - topBitmap.getHeight();
                }
                if (bottomBitmap != null) {
                    struct2 = upperRect.bottom - offsetY - topBitmap.getHeight();
                }
                // The last two arguments of createBitmap are width and height, not right and
                // bottom coordinates.
                topBitmap = Bitmap.createBitmap(imageBitmap, upperRect.left - offsetX, 0, upperRect.right, upperRect.bottom - offsetY - struct1);
                middleBitmap = Bitmap.createBitmap(imageBitmap, centerRect.left - offsetX, centerRect.top - offsetY - struct1, centerRect.right, centerRect.bottom - offsetY - (centerRect.top - offsetY - struct1) + struct2);
                bottomBitmap = Bitmap.createBitmap(imageBitmap, lowerRect.left - offsetX, lowerRect.top - offsetY + struct2, lowerRect.right, lowerRect.bottom - (lowerRect.top - offsetY + struct2));
                firstLayout = false;
            }
        }
        canvas.drawBitmap(imageBitmap, offsetX, offsetY, null);
        if (stretching) {
            // The band runs from the upper handle's centre line to the lower handle's centre line,
            // whichever of the two list entries is higher.
            int struct1 = areas.get(0).top;
            int struct2 = areas.get(1).top;
            Rect rect1 = areas.get(0);
            Rect rect2 = areas.get(1);
            if (struct1 < struct2) {
                highlightRect.set(centerRect.left, rect1.top + marginOffset, rect2.right, rect2.bottom - marginOffset);
            } else {
                highlightRect.set(centerRect.left, rect2.top + marginOffset, rect1.right, rect1.bottom - marginOffset);
            }
            canvas.drawRect(highlightRect, fillPaint);
            // The label appears only when the band is taller than two thirds of marginOffset; with
            // a margin of 40 it must exceed 27 pixels.
            if (highlightRect.bottom - highlightRect.top > marginOffset - marginOffset / 3) {
                canvas.drawText(label, highlightRect.left + (highlightRect.right - highlightRect.left) / 2,
                        highlightRect.top + (highlightRect.bottom - highlightRect.top) / 2, textPaint);
            }
        }
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(4);
        // An empty list draws nothing; otherwise each handle reads its neighbour, so two entries
        // are needed. The upper handle shows the down arrow and the lower one the up arrow, and
        // each gets a black line along its centre.
        for (int i = 0; i < areas.size(); i++) {
            Rect inRect = areas.get(i);
            Rect neighbour = (i == 0) ? areas.get(i + 1) : areas.get(i - 1);
            if (inRect.top < neighbour.top) {
                canvas.drawLine(centerRect.left, inRect.top + marginOffset, inRect.right, inRect.top + marginOffset, mPaint);
                canvas.drawBitmap(downArrow, null, inRect, null);
            } else {
                canvas.drawLine(centerRect.left, inRect.top + marginOffset, inRect.right, inRect.top + marginOffset, mPaint);
                canvas.drawBitmap(upArrow, null, inRect, null);
            }
        }
    }

    /**
     * Returns the index of the first handle containing the point, or -1 when none does.
     */
    public final int indexOfAreaAt(Point insidePoint) {
        int result = -1;
        for (Rect r : areas) {
            if (r.contains(insidePoint.x, insidePoint.y)) {
                result = areas.indexOf(r);
                break;
            }
        }
        return result;
    }

    /**
     * Marks stretching on any hit, but records the point and handle only once per handle, so a
     * second finger on a held handle adds nothing.
     */
    public final void beginTouch(Point touchPoint) {
        int index;
        if ((index = indexOfAreaAt(touchPoint)) != -1) {
            stretching = true;
            Rect descriptor = areas.get(index);
            if (activeAreas.indexOf(descriptor) == -1) {
                touchPoints.add(touchPoint);
                activeAreas.add(areas.get(index));
            }
        }
    }

    /**
     * span is the vertical distance from the stored point to the new one; horizontal motion is
     * ignored.
     */
    public final void dragArea(Point dx, Point prevPoint, Rect descriptor) {
        int index = prevPoint.x;
        int span = dx.y - prevPoint.y;
        // The whole handle must stay within the image's rows on screen, or the move is dropped.
        if ((descriptor.top + span >= offsetY) &&
                (descriptor.bottom + span <= offsetY + imageBitmap.getHeight())) {
            descriptor.set(descriptor.left,
                    descriptor.top + span,
                    descriptor.right,
                    descriptor.bottom + span);
            // The stored point becomes the new one, so the next move measures from here. After a
            // refused move the old point stays, and the distance keeps growing from it.
            touchPoints.set(touchPoints.indexOf(prevPoint), dx);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(new Point((int) event.getX(), (int) event.getY()));
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted pointer is matched to a handle by its current position, not by
                // pointer id.
                int childIndex = indexOfAreaAt(new Point((int) event.getX(index), (int) event.getY(index)));
                // A handle that no pointer holds is not in the lists, and nothing is removed.
                if (childIndex != -1 && activeAreas.indexOf(areas.get(childIndex)) != -1) {
                    Rect descriptor = areas.get(childIndex);
                    touchPoints.remove(activeAreas.indexOf(descriptor));
                    activeAreas.remove(descriptor);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Active handle i is moved by pointer index i, so handles pair with pointers in
                // the order they were grabbed.
                Iterator<Rect> iterator = activeAreas.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    try {
                        dragArea(new Point((int) event.getX(i), (int) event.getY(i)), touchPoints.get(i), iterator.next());
                        i++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                beginTouch(new Point((int) event.getX(index), (int) event.getY(index)));
                return true;
        }
        // The gesture goes on while a finger is down; the last finger's ACTION_UP (or a cancel)
        // ends it and re-slices the image
        stretching = false;
        invalidate();
        int left = centerX;
        int top = centerY;
        int w = imageBitmap.getWidth();
        int h = imageBitmap.getHeight();
        int right = left + (int) Math.floor(w / 2) - offsetX;
        int bottomY = top + (int) Math.floor(h / 2) - offsetY;
        // Cuts fall on each handle's centre line in bitmap rows. With offsetY 100, margin 40 and
        // handle bottoms at 340 and 740, the slices become rows 0–200, 200–600 and 600 to the
        // image bottom.
        if (areas.size() > 0) {
            Rect rect1 = areas.get(0);
            Rect rect2 = areas.get(1);
            // Handles sharing a bottom would give a middle slice of zero height, so the second is
            // pushed down one pixel.
            if (rect1.bottom == rect2.bottom) {
                rect2.set(rect2.left, rect2.top, rect2.right, rect2.bottom + 1);
            }
            if (rect1.top < rect2.top) {
                topRect.set(0, 0, rect1.right - offsetX, rect1.bottom - marginOffset - offsetY);
                middleRect.set(0, rect1.bottom - marginOffset - offsetY, rect2.right - offsetX, rect2.bottom - marginOffset - offsetY);
                bottomRect.set(0, rect2.bottom - marginOffset - offsetY, right, bottomY);
            } else {
                topRect.set(0, 0, rect2.right - offsetX, rect2.bottom - marginOffset - offsetY);
                middleRect.set(0, rect2.bottom - marginOffset - offsetY, rect1.right - offsetX, rect1.bottom - marginOffset - offsetY);
                bottomRect.set(0, rect1.bottom - marginOffset - offsetY, right, bottomY);
            }
            // As in onDraw, the right and bottom values serve as widths and heights here.
            topBitmap = Bitmap.createBitmap(imageBitmap, topRect.left, topRect.top, topRect.right, topRect.bottom);
            middleBitmap = Bitmap.createBitmap(imageBitmap, middleRect.left, middleRect.top, middleRect.right, Math.abs(middleRect.bottom - middleRect.top));
            bottomBitmap = Bitmap.createBitmap(imageBitmap, bottomRect.left, bottomRect.top, bottomRect.right, bottomRect.bottom - bottomRect.top);
        }
        // Removing each list from itself empties it, ending all tracked touches together.
        touchPoints.removeAll(touchPoints);
        activeAreas.removeAll(activeAreas);
        return true;
    }

    /**
     * Stretching always starts from the stored slices, so calls do not accumulate: a 400-pixel
     * middle slice at progress 50 becomes 600 pixels tall, whatever was shown before.
     * stretchHeight keeps the added 200.
     */
    public void setStretchProgress(int progress) {
        int widerWidth, compositeWidth, compositeHeight;
        int scaledHeight = progress * middleBitmap.getHeight() / 100;
        stretchHeight = scaledHeight;
        int scaledWidth = middleBitmap.getWidth();
        int nh = middleBitmap.getHeight() + scaledHeight;
        int origWidth = middleBitmap.getWidth();
        int origHeight = middleBitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(((float) scaledWidth) / origWidth, ((float) nh) / origHeight);
        scaledBitmap = Bitmap.createBitmap(middleBitmap, 0, 0, origWidth, origHeight, scaleMatrix, false);
        // The composite is as wide as the widest slice and as tall as all three stacked.
        if (topBitmap.getWidth() > scaledBitmap.getWidth()) {
            widerWidth = topBitmap.getWidth();
        } else {
            widerWidth = scaledBitmap.getWidth();
        }
        if (bottomBitmap.getWidth() > widerWidth) {
            compositeWidth = bottomBitmap.getWidth();
        } else {
            compositeWidth = widerWidth;
        }
        compositeHeight = bottomBitmap.getHeight() + (topBitmap.getHeight() + scaledBitmap.getHeight());
        Bitmap img = Bitmap.createBitmap(compositeWidth, compositeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(img);
        canvas.drawColor(Color.TRANSPARENT);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        canvas.drawBitmap(topBitmap, 0, 0, null);
        canvas.drawBitmap(scaledBitmap, 0, topBitmap.getHeight(), null);
        canvas.drawBitmap(bottomBitmap, 0, topBitmap.getHeight() + scaledBitmap.getHeight(), null);
        // Handles are moved so they stay centred on the new cut lines, with offsetY recomputed from
        // the new image height as the next draw centres it.
        offsetY = (int) Math.ceil((viewHeight - img.getHeight()) / 2f);
        for (int i = 0; i < areas.size(); i++) {
            Rect inRect = areas.get(i);
            Rect neighbour = (i == 0) ? areas.get(i + 1) : areas.get(i - 1);
            if (inRect.top < neighbour.top) {
                // The upper handle straddles the top/middle seam and the lower one the
                // middle/bottom seam, marginOffset on each side.
                inRect.top = offsetY + topBitmap.getHeight() - marginOffset;
                inRect.bottom = offsetY + topBitmap.getHeight() + marginOffset;
            } else {
                inRect.top = offsetY + topBitmap.getHeight() + scaledBitmap.getHeight() - marginOffset;
                inRect.bottom = offsetY + topBitmap.getHeight() + scaledBitmap.getHeight() + marginOffset;
            }
        }
        // Only the stretched middle copy is recycled; the stored slices stay for the next call.
        scaledBitmap.recycle();
        // needsScale is already cleared, so the next draw only centres the composite and does not
        // rescale it.
        imageBitmap = img;
        invalidate();
    }

    public void setCustomEventListener(StretchListener mListener) {
    }
}
