package bratelio.kawaiiphotoeditor.Custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import bratelio.kawaiiphotoeditor.R;

/**
 * A sticker or text laid over the editor image, with the handles ClipArt and TextArtView share:
 * dragging the content moves it, the rotate handle turns it about its centre, the zoom handle
 * scales it, the close handle removes it, and a tap on the content clicks the overlay (the editor
 * selects it and hides every overlay's handles) and then shows its own handles again.
 */
public abstract class OverlayLayout extends RelativeLayout implements View.OnTouchListener {
    public View content;
    public View outlineButton;
    public View closeButton;
    public View rotateButton;
    public View zoomButton;
    // Raw pointer position the gesture started at, its angle and distance from the centre, and
    // the overlay's translation and rotation then.
    public float downX, downY, downAngle, downDistance, startX, startY, startRotation;
    public boolean moved;

    public OverlayLayout(Context context, View content) {
        super(context);
        this.content = content;
        content.setId(R.id.overlay_content);
        // The content sits half a handle in from each side, so the handles straddle its corners.
        int margin = Math.round(14 * getResources().getDisplayMetrics().density);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(margin, margin, margin, margin);
        addView(content, contentParams);
        LayoutInflater.from(context).inflate(R.layout.overlay_handles, this, true);
        outlineButton = findViewById(R.id.overlay_outline);
        closeButton = findViewById(R.id.overlay_close);
        rotateButton = findViewById(R.id.overlay_rotate);
        zoomButton = findViewById(R.id.overlay_zoom);
        // A new overlay starts in the middle of the editor image.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        setLayoutParams(params);
        content.setOnTouchListener(this);
        rotateButton.setOnTouchListener(this);
        zoomButton.setOnTouchListener(this);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * Takes its content's full size even when zoomed past the layer, which then clips it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(free, free);
    }

    /**
     * Removes the overlay from the layer it was added to.
     */
    public void close() {
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * Shows the frame and handles of this overlay.
     */
    public void showHandles() {
        outlineButton.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        zoomButton.setVisibility(VISIBLE);
    }

    /**
     * Remembers the content's size as the base of a zoom gesture.
     */
    public abstract void beginScale();

    /**
     * Resizes the content to factor times its size at beginScale.
     */
    public abstract void scale(float factor);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The centre on screen: the layer's position plus the overlay's laid-out and dragged
        // position. Turning happens about it, so it stays put.
        int[] layer = new int[2];
        ((View) getParent()).getLocationOnScreen(layer);
        float dx = event.getRawX() - (layer[0] + getLeft() + getTranslationX() + getWidth() / 2f);
        float dy = event.getRawY() - (layer[1] + getTop() + getTranslationY() + getHeight() / 2f);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float distance = (float) Math.hypot(dx, dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downAngle = angle;
                downDistance = Math.max(distance, 1);
                startX = getTranslationX();
                startY = getTranslationY();
                startRotation = getRotation();
                moved = false;
                if (v == zoomButton) {
                    beginScale();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (v == rotateButton) {
                    setRotation(startRotation + angle - downAngle);
                } else if (v == zoomButton) {
                    scale(distance / downDistance);
                } else {
                    float moveX = event.getRawX() - downX;
                    float moveY = event.getRawY() - downY;
                    moved |= Math.abs(moveX) + Math.abs(moveY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    setTranslationX(startX + moveX);
                    setTranslationY(startY + moveY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (v == content && !moved) {
                    performClick();
                    showHandles();
                }
                return true;
            default:
                return true;
        }
    }
}
