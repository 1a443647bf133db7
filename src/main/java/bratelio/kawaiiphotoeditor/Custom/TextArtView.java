package bratelio.kawaiiphotoeditor.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A text over the editor image, typed into its EditText, styled by the editor's text tools and
 * moved, turned, scaled and closed through the same handles as a sticker.
 */
public class TextArtView extends OverlayLayout {

    /**
     * Told the view's id when the text is closed.
     */
    public interface CloseListener {
        void onClick(int id);
    }

    public EditText textView;
    public CloseListener closeListener;
    // Outline drawn around the letters; a width of 0 draws none.
    public float borderWidth;
    public int borderColor;
    public float baseTextSize;

    public TextArtView(Context context) {
        super(context, new OutlinedEditText(context));
        textView = (EditText) content;
        ((OutlinedEditText) textView).owner = this;
        textView.setBackground(null);
        textView.setHint("Type here");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.requestFocus();
    }

    public void setTextColor(int color) {
        textView.getPaint().setShader(null);
        textView.setTextColor(color);
    }

    /**
     * Fills the letters with a gradient from top to bottom of a line, until a colour is set.
     */
    public void setGradient(int startColor, int endColor) {
        textView.getPaint().setShader(new LinearGradient(0, 0, 0, textView.getLineHeight(), startColor, endColor, Shader.TileMode.MIRROR));
        textView.invalidate();
    }

    public void setFont(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Sets the font with a style such as Typeface.BOLD or Typeface.ITALIC.
     */
    public void setstyle(Typeface typeface, int style) {
        textView.setTypeface(typeface, style);
    }

    public void setborder(float width, int color) {
        borderWidth = width;
        borderColor = color;
        textView.invalidate();
    }

    public void setShadow(float radius, float dx, float dy, int color) {
        textView.setShadowLayer(radius, dx, dy, color);
    }

    public void setTextGrevity(int gravity) {
        textView.setGravity(gravity);
    }

    /**
     * Sets the text's opacity, 0 (clear) to 1 (opaque).
     */
    public void settextalpha(float alpha) {
        textView.setAlpha(alpha);
    }

    public void setoncloselistner(CloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void close() {
        super.close();
        if (closeListener != null) {
            closeListener.onClick(getId());
        }
    }

    /**
     * Also lets the selected text be edited again, with the keyboard up.
     */
    @Override
    public void showHandles() {
        super.showHandles();
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setCursorVisible(true);
        textView.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textView, 0);
    }

    @Override
    public void beginScale() {
        baseTextSize = textView.getTextSize();
    }

    @Override
    public void scale(float factor) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(baseTextSize * factor, 8));
    }

    /**
     * Draws the outline of the letters behind them.
     */
    public static class OutlinedEditText extends EditText {
        public TextArtView owner;

        public OutlinedEditText(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Layout layout = getLayout();
            if (owner.borderWidth > 0 && layout != null) {
                TextPaint stroke = new TextPaint(getPaint());
                stroke.setShader(null);
                stroke.clearShadowLayer();
                stroke.setStyle(Paint.Style.STROKE);
                stroke.setStrokeWidth(owner.borderWidth * 2);
                stroke.setColor(owner.borderColor);
                StaticLayout outline = StaticLayout.Builder.obtain(getText(), 0, getText().length(), stroke, layout.getWidth())
                        .setAlignment(layout.getAlignment()).build();
                canvas.save();
                canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
                outline.draw(canvas);
                canvas.restore();
            }
            super.onDraw(canvas);
        }
    }
}
